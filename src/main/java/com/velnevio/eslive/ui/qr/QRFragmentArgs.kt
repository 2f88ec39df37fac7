/*
 * Holds the four arguments passed to the QR screen through Navigation. fromBundle rebuilds them
 * from a Bundle, and any missing key gets the same default as the constructor. toBundle writes all
 * four back under the same key strings, so the two methods must stay in step on those keys.
 */
package com.velnevio.eslive.ui.qr

import android.os.Bundle
import androidx.navigation.NavArgs

data class QRFragmentArgs(
  val answerIsCorrect: Boolean = false,
  val failTimeout: Int = 0,
  val failTimeOutMsg: String = "none",
  val taskId: String = "none"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QRFragmentArgs {
      // Uses this class's loader for anything the bundle has to unparcel while being read.
      bundle.classLoader = QRFragmentArgs::class.java.classLoader
      val __answerIsCorrect : Boolean
      if (bundle.containsKey("answerIsCorrect")) {
        __answerIsCorrect = bundle.getBoolean("answerIsCorrect")
      } else {
        __answerIsCorrect = false
      }
      val __failTimeout : Int
      if (bundle.containsKey("failTimeout")) {
        __failTimeout = bundle.getInt("failTimeout")
      } else {
        __failTimeout = 0
      }
      val __failTimeOutMsg : String?
      if (bundle.containsKey("failTimeOutMsg")) {
        __failTimeOutMsg = bundle.getString("failTimeOutMsg")
        // A key that is present but holds null is rejected, not defaulted:
        // putString("failTimeOutMsg", null) makes this throw, while a missing key yields "none".
        if (__failTimeOutMsg == null) {
          throw IllegalArgumentException("Argument \"failTimeOutMsg\" is marked as non-null but was passed a null value.")
        }
      } else {
        __failTimeOutMsg = "none"
      }
      val __taskId : String?
      if (bundle.containsKey("taskId")) {
        __taskId = bundle.getString("taskId")
        if (__taskId == null) {
          throw IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __taskId = "none"
      }
      return QRFragmentArgs(__answerIsCorrect, __failTimeout, __failTimeOutMsg, __taskId)
    }
  }
  /**
   * Every key is always written, so passing the result to fromBundle gives back an equal object.
   */
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putBoolean("answerIsCorrect", this.answerIsCorrect)
    __result.putInt("failTimeout", this.failTimeout)
    __result.putString("failTimeOutMsg", this.failTimeOutMsg)
    __result.putString("taskId", this.taskId)
    return __result
  }
}
