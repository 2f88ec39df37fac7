/*
 * Builds the global navigation action to the QR screen by packing QRFragmentArgs into the Bundle
 * that the NavController reads.
 */
package com.velnevio.eslive

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velnevio.eslive.ui.qr.QRFragmentArgs

class MobileNavigationDirections private constructor() {
  private data class ActionGlobalNavQr(
    val args: QRFragmentArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_nav_qr

    override fun getArguments(): Bundle = args.toBundle()
  }

  companion object {
    /**
     * The defaults describe a plain return: failTimeout 0 means QRFragment starts no countdown.
     */
    fun actionGlobalNavQr(
      answerIsCorrect: Boolean = false,
      failTimeout: Int = 0,
      failTimeOutMsg: String = "none",
      taskId: String = "none"
    ): NavDirections = ActionGlobalNavQr(QRFragmentArgs(answerIsCorrect, failTimeout, failTimeOutMsg, taskId))
  }
}
