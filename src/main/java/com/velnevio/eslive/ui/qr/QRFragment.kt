/*
 * Starts the back camera on a barcode processor, reads each QR code's query string and passes the
 * matching key to QRViewModel. The view model's LiveData results then navigate to the live
 * activity, a question screen or the message screen. Arguments from a wrong answer start a
 * countdown, during which hunt codes only raise a toast. The camera starts once the camera
 * permission is held, either at view creation or after the request returns.
 */
package com.velnevio.eslive.ui.qr

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velnevio.eslive.R
import com.velnevio.eslive.qrScanner.GraphicOverlay
import com.velnevio.eslive.qrScanner.barcodescanner.BarcodeScannerProcessor
import com.velnevio.eslive.ui.base.BaseActivity
import com.velnevio.eslive.ui.base.BaseFragment
import com.google.mlkit.vision.barcode.Barcode

/**
 * The start screen: scans QR codes with the camera. A code carrying vcfp opens the video chat,
 * shfp (with its taskid) the hunt's question and lfp the link message.
 */
class QRFragment : BaseFragment(), BarcodeScannerProcessor.IBarcodeScannerProcessor {

    private lateinit var viewModel: QRViewModel
    private val args: QRFragmentArgs by navArgs()
    private var graphicOverlay: GraphicOverlay? = null
    private var processor: BarcodeScannerProcessor? = null
    private var lastCode: String? = null
    /**
     * Taken from the last hunt code's taskid and read by the questions observer when its result
     * arrives.
     */
    private var taskId = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qr_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(QRViewModel::class.java)
        graphicOverlay = view.findViewById(R.id.graphicOverlay)
        hideStatusBar()

        // After a wrong answer, hunt codes stay closed until the countdown ends.
        if (!args.answerIsCorrect && args.failTimeout > 0) {
            viewModel.startCountDownTimer(args.failTimeout)
        }

        // These observers are tied to the view lifecycle. A LiveData that already holds a value
        // also hands it to each new view's observer.
        viewModel.videoChatConfig.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(QRFragmentDirections.actionQRFragmentToLiveActivity(it))
        })
        viewModel.questions.observe(viewLifecycleOwner, Observer { scavengerHunt ->
            val action = if (scavengerHunt.questions.firstOrNull()?.taskType == 2) {
                QRFragmentDirections.actionNavQrToQuestionFragment2(taskId, scavengerHunt)
            } else {
                QRFragmentDirections.actionQRFragmentToQuestionFragment(taskId, scavengerHunt)
            }
            findNavController().navigate(action)
        })
        viewModel.message.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(QRFragmentDirections.actionNavQrToNavMessage(it))
        })

        if (BaseActivity.hasPermissions(context, Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            requestPermissions(permissions, permissionsAll)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionsAll) {
            permissionToUseCameraAccepted = BaseActivity.hasPermissions(context, Manifest.permission.CAMERA)
            // view != null skips results that arrive after the view is gone, when
            // viewLifecycleOwner would throw.
            if (permissionToUseCameraAccepted && view != null) startCamera()
        }
    }

    private fun startCamera() {
        viewModel.getProcessCameraProvider().observe(viewLifecycleOwner, Observer { cameraProvider ->
            processor?.stop()
            // Stopping the old processor on a repeat emission makes its later frames close without
            // detection.
            val barcodeProcessor = BarcodeScannerProcessor(requireContext(), this)
            processor = barcodeProcessor
            val imageAnalysis = ImageAnalysis.Builder().build()
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(requireContext()), ImageAnalysis.Analyzer {
                barcodeProcessor.processImageProxy(it, graphicOverlay!!)
            })
            // Unbinding first keeps repeat emissions from stacking analysis use cases on the
            // camera.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, imageAnalysis)
        })
    }

    override fun onBarcode(barcode: Barcode) {
        val code = barcode.rawValue ?: return
        // A code stays in front of the camera for many frames: act on it once, and once more
        // when the countdown ends.
        val key = "$code ${viewModel.currentlyTimedOut}"
        // For example, "x?shfp=a" seen during a countdown is keyed "x?shfp=a true" and shows one
        // toast. Once currentlyTimedOut turns false, the key becomes "x?shfp=a false" and the code
        // is acted on.
        if (key == lastCode) return
        lastCode = key

        // Only the text after the first '?' is read: "h/p?shfp=h2&taskid=7" gives shfp=h2 and
        // taskid=7. A code without '?' is parsed whole, a pair without '=' maps to an empty value,
        // and a repeated key keeps its last value.
        val params = code.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        val vcfp = params["vcfp"]
        val shfp = params["shfp"]
        val lfp = params["lfp"]
        // The first key present wins, in the order vcfp, shfp, lfp, so a code carrying several
        // acts on only one.
        when {
            vcfp != null -> viewModel.getConfig(vcfp)
            shfp != null && viewModel.currentlyTimedOut ->
                setToast(getString(R.string.wait_seconds, args.failTimeOutMsg, viewModel.currentTimeOut), Gravity.CENTER)
            shfp != null -> {
                // Stored before the fetch so the questions observer can read it.
                taskId = params["taskid"] ?: "0"
                viewModel.getQuestions(shfp)
            }
            lfp != null -> viewModel.getMessage(lfp)
            else -> setToast(getString(R.string.unknown_code), Gravity.CENTER)
        }
    }

    override fun onDestroyView() {
        // Frames still delivered after this close unread, and the overlay reference goes with the
        // view.
        processor?.stop()
        processor = null
        graphicOverlay = null
        super.onDestroyView()
    }
}
