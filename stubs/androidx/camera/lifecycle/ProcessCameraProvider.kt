// Stand-in for CameraX's ProcessCameraProvider (the camera is a device these machines lack). The
// back camera films the picture file named by the setting eslive.camera.picture: while the bound
// owner is started it sends a frame every FRAME_MILLIS, once the previous frame has been closed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val feeds = mutableListOf<Feed>()

    private inner class Feed(val owner: LifecycleOwner, val imageAnalysis: ImageAnalysis) : Runnable {
        private var frameOpen = false

        override fun run() {
            val state = owner.lifecycle.currentState
            if (this !in feeds || state == Lifecycle.State.DESTROYED) return
            if (!frameOpen && state.isAtLeast(Lifecycle.State.STARTED)) {
                val bitmap = System.getProperty(PICTURE)?.let { BitmapFactory.decodeFile(it) }
                if (bitmap != null) {
                    frameOpen = true
                    imageAnalysis.analyze(ImageProxy(bitmap) { frameOpen = false })
                }
            }
            handler.postDelayed(this, FRAME_MILLIS)
        }
    }

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: ImageAnalysis) {
        for (useCase in useCases) {
            val feed = Feed(owner, useCase)
            feeds.add(feed)
            handler.post(feed)
        }
    }

    fun unbindAll() {
        feeds.clear()
    }

    companion object {
        const val PICTURE = "eslive.camera.picture"
        const val FRAME_MILLIS = 100L

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(ProcessCameraProvider()) }
    }
}
