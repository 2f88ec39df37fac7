// Stand-in for ML Kit's BarcodeScanning (served only with native code that can't run on the JVM).
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}
