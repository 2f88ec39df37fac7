// Stand-in for ML Kit's Barcode (served only with native code that can't run on the JVM): a code
// found in a frame.
package com.google.mlkit.vision.barcode

class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
