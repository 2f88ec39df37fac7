// Stand-in for CameraX's ImageProxy (the camera is a device these machines lack): one frame of the
// camera stand-in; closing it lets the camera send the next frame.
package androidx.camera.core

import android.graphics.Bitmap

class ImageProxy(private val bitmap: Bitmap, private val onClose: () -> Unit) {
    fun toBitmap(): Bitmap = bitmap

    fun close() = onClose()
}
