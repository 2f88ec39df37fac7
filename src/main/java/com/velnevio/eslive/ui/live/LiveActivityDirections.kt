/*
 * Exposes the global QR navigation action from LiveActivity by delegating to
 * MobileNavigationDirections; when the caller omits arguments, the defaults are false, 0 and
 * "none".
 */
package com.velnevio.eslive.ui.live

import androidx.navigation.NavDirections
import com.velnevio.eslive.MobileNavigationDirections

class LiveActivityDirections private constructor() {
  companion object {
    fun actionGlobalNavQr(
      answerIsCorrect: Boolean = false,
      failTimeout: Int = 0,
      failTimeOutMsg: String = "none",
      taskId: String = "none"
    ): NavDirections =
        MobileNavigationDirections.actionGlobalNavQr(answerIsCorrect, failTimeout, failTimeOutMsg,
        taskId)
  }
}
