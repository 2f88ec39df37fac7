// Stand-in for CameraX's CameraSelector (the camera is a device these machines lack): only the
// back camera, the one the QR screen asks for.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
