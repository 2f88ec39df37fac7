// Stand-in for ML Kit's BarcodeScannerOptions (served only with native code that can't run on the
// JVM): the formats a scanner looks for.
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(val formats: Set<Int>) {
    class Builder {
        private var formats = setOf<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = setOf(format) + moreFormats.toSet()
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
