/*
 * Prepares what a QR screen needs: it launches fetches for video chat config, scavenger hunt
 * questions and messages through inherited repositories in viewModelScope. Results are not
 * returned to the caller; they arrive through the repository LiveData fields this class
 * re-exposes. It also obtains a CameraX ProcessCameraProvider once and publishes it through
 * LiveData. A countdown timer updates two plain timeout fields that callers must read themselves,
 * and onCleared cancels that timer.
 */
package com.velnevio.eslive.ui.qr

import android.os.CountDownTimer
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnevio.eslive.EsLiveApplication
import com.velnevio.eslive.data.models.messages.MessageData
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import com.velnevio.eslive.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ExecutionException

class QRViewModel : BaseViewModel() {

    /**
     * Null until the first getProcessCameraProvider call, which creates it once.
     */
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null

    /**
     * Read from the repository at construction, so later getQuestions results appear here.
     */
    var questions: LiveData<ScavengerHunt> = scavengerHuntRepository.questions
    var videoChatConfig: LiveData<EsLiveBaseApi> = videoChatRepository.config
    var message: LiveData<MessageData> = messagesRepository.message

    var currentlyTimedOut: Boolean = false
    /**
     * Whole seconds left in the current timeout, or 0 when none is running.
     */
    var currentTimeOut: Long = 0L
    private var timer: CountDownTimer? = null

    fun getConfig(vcfp: String) {
        viewModelScope.launch {
            videoChatRepository.getVideoChatConfig(vcfp)
        }
    }

    fun getQuestions(shfp: String) {
        viewModelScope.launch {
            scavengerHuntRepository.getQuestions(shfp)
        }
    }

    fun getMessage(lfp: String) {
        viewModelScope.launch {
            messagesRepository.getMessage(lfp)
        }
    }

    /**
     * Later calls return the same LiveData, which stays empty until the future completes. If the
     * future fails, the error is only logged and no value is ever set.
     */
    fun getProcessCameraProvider(): LiveData<ProcessCameraProvider> {
        if (this.cameraProviderLiveData == null) {
            this.cameraProviderLiveData = MutableLiveData()
            val cameraProviderFuture = ProcessCameraProvider.getInstance(EsLiveApplication.applicationContext())
            // The listener runs on the main executor, so assigning value directly is allowed here.
            cameraProviderFuture.addListener(Runnable {
                try {
                    this.cameraProviderLiveData!!.value = cameraProviderFuture.get()
                } catch (e: ExecutionException) {
                    Timber.e(e)
                } catch (e: InterruptedException) {
                    Timber.e(e)
                }
            }, ContextCompat.getMainExecutor(EsLiveApplication.applicationContext()))
        }
        return this.cameraProviderLiveData!!
    }

    fun startCountDownTimer(timeout: Int) {

        // Converts seconds to milliseconds, e.g. 5 becomes 5000.
        val countDownMills = timeout * 1000

        // Ticks once per second, exposing the remaining seconds while timed out
        this.timer = object : CountDownTimer(countDownMills.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                currentlyTimedOut = true
                // Integer division rounds down, e.g. 4300 ms left gives 4.
                currentTimeOut = millisUntilFinished / 1000
            }

            override fun onFinish() {
                currentlyTimedOut = false
                currentTimeOut = 0
            }

        }

        this.timer!!.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops ticks from updating the timeout fields once the ViewModel is gone.
        this.timer?.cancel()
    }

}
