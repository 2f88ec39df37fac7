/*
 * Scans images for QR codes with ML Kit and passes what it finds to a callback. The detectInImage,
 * onSuccess and onFailure overrides plug into VisionProcessorBase. The scanner client is built
 * once in init and released in stop.
 */
package com.velnevio.eslive.qrScanner.barcodescanner

import android.content.Context

import com.velnevio.eslive.qrScanner.GraphicOverlay
import com.velnevio.eslive.qrScanner.VisionProcessorBase
import com.velnevio.eslive.qrScanner.WhiteBoxGraphic
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import timber.log.Timber

/** Detects QR codes and reports them to the callback.  */
class BarcodeScannerProcessor(context: Context, private val callback: IBarcodeScannerProcessor) : VisionProcessorBase<List<Barcode>>(context) {
    private var barcodeScanner: BarcodeScanner? = null
    
    interface IBarcodeScannerProcessor {
        /**
         * Called once for each barcode in a successful result, in list order.
         */
        fun onBarcode(barcode: Barcode)
    }

    init {
        val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        // This one client serves every detectInImage call until stop closes it.
        barcodeScanner = BarcodeScanning.getClient(options)
    }

    override fun stop() {
        super.stop()
        barcodeScanner?.close()
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        // init always assigns the client, so the !! finds it set.
        return barcodeScanner!!.process(image)
    }

    override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
        // An empty result leaves the overlay unchanged and never calls the callback.
        for (i in results.indices) {
            val barcode = results[i]
            graphicOverlay.remove(WhiteBoxGraphic(graphicOverlay, false))
            graphicOverlay.add(WhiteBoxGraphic(graphicOverlay, true))
            callback.onBarcode(barcode)
        }
    }

    override fun onFailure(e: Exception) {
            // Failures are only logged; the callback is not told.
            Timber.i("Barcode detection failed $e")
    }

    companion object {
        private const val TAG = "BarcodeProcessor"
    }
}
