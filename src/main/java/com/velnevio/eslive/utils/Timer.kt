/*
 * Runs a callback after an initial delay, once or repeatedly, on a coroutine that is launched as
 * soon as the object is constructed; cancelTimer stops it.
 */
package com.velnevio.eslive.utils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer(delayMillis: Long, repeatMillis: Long) {
    var currentlyTimedOut = false
    var currentTimeOut: Long = 0

    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Declared after job and scope, because it uses them during initialization.
     */
    private val timer: Job = startCoroutineTimer(delayMillis, repeatMillis) {
        scope.launch(Dispatchers.Main) {
            // empty action on the main thread
        }
    }

    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        action: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {
            delay(delayMillis)

            // A repeat of zero or less runs the action once; otherwise it repeats until cancelled,
            // so a delay of 1000 and a repeat of 500 fire at about 1000, 1500 and 2000 ms.
            if (repeatMillis > 0) {
                while (true) {
                    action()
                    delay(repeatMillis)
                }
            } else {
                action()
            }
        }
    }

    fun startTimer() {
        timer.start()

    }

    fun cancelTimer() {
        timer.cancel()
    }

}
