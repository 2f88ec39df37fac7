package com.velnevio.eslive.qrScanner

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector on the camera's frames and draws each frame, with what was found in it, on a
 * GraphicOverlay. Listeners run on the main thread.
 */
abstract class VisionProcessorBase<T>(context: Context) {
    private val executor = ContextCompat.getMainExecutor(context)
    private var isShutdown = false

    /**
     * Detects in one frame. The frame is closed once detection ends, which lets the camera send
     * the next one.
     */
    fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        if (isShutdown) {
            image.close()
            return
        }
        val bitmap = image.toBitmap()
        detectInImage(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener(executor) { results: T ->
                graphicOverlay.clear()
                graphicOverlay.add(BoxGraphic(graphicOverlay, bitmap))
                onSuccess(results, graphicOverlay)
                graphicOverlay.postInvalidate()
            }
            .addOnFailureListener(executor) { e: Exception -> onFailure(e) }
            .addOnCompleteListener(executor) { _: Task<T> -> image.close() }
    }

    open fun stop() {
        isShutdown = true
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
