// Stand-in for ML Kit's InputImage (served only with native code that can't run on the JVM): the
// frame a detector reads.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap) {
    companion object {
        /** A QR code reads the same at any rotation, so the stand-in ignores rotationDegrees. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap)
    }
}
