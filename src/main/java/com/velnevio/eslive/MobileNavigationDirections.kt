package com.velnevio.eslive

import android.os.Bundle
import androidx.navigation.NavDirections

class MobileNavigationDirections private constructor() {
  private data class ActionGlobalNavQr(
    val answerIsCorrect: Boolean = false,
    val failTimeout: Int = 0,
    val failTimeOutMsg: String = "none",
    val taskId: String = "none"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_nav_qr

    override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putBoolean("answerIsCorrect", this.answerIsCorrect)
      __result.putInt("failTimeout", this.failTimeout)
      __result.putString("failTimeOutMsg", this.failTimeOutMsg)
      __result.putString("taskId", this.taskId)
      return __result
    }
  }

  companion object {
    fun actionGlobalNavQr(
      answerIsCorrect: Boolean = false,
      failTimeout: Int = 0,
      failTimeOutMsg: String = "none",
      taskId: String = "none"
    ): NavDirections = ActionGlobalNavQr(answerIsCorrect, failTimeout, failTimeOutMsg, taskId)
  }
}
