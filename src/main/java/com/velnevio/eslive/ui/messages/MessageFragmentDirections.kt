/*
 * Lets the message screen navigate to the QR destination through the shared global action; the
 * defaults apply only to arguments a caller omits.
 */
package com.velnevio.eslive.ui.messages

import androidx.navigation.NavDirections
import com.velnevio.eslive.MobileNavigationDirections

class MessageFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavQr(
      answerIsCorrect: Boolean = false,
      failTimeout: Int = 0,
      failTimeOutMsg: String = "none",
      taskId: String = "none"
    ): NavDirections = MobileNavigationDirections.actionGlobalNavQr(answerIsCorrect, failTimeout,
        failTimeOutMsg, taskId)
  }
}
