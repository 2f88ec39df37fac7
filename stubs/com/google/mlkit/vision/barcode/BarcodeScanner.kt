// Stand-in for ML Kit's BarcodeScanner (served only with native code that can't run on the JVM):
// decodes QR codes, the only format it knows, with ZXing on a thread of its own and answers
// through a play-services Task.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.Executors

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) {
    private val executor = Executors.newSingleThreadExecutor()

    fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(executor) {
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        try {
            if (Barcode.FORMAT_QR_CODE in options.formats) listOf(Barcode(QRCodeReader().decode(source).text)) else emptyList()
        } catch (e: ReaderException) {
            emptyList<Barcode>()
        }
    }

    fun close() {
        executor.shutdown()
    }
}
