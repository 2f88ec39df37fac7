/*
 * Builds the navigation actions that leave the QR screen. Each private action class pairs a
 * destination id with a Bundle of its arguments. The companion's factory methods are the only way
 * to create these classes, and they return them typed as NavDirections. Object arguments are
 * stored as Parcelable when their type implements it, and otherwise as Serializable. The global QR
 * action is delegated to MobileNavigationDirections, so it can be reached from this screen too.
 */
package com.velnevio.eslive.ui.qr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velnevio.eslive.MobileNavigationDirections
import com.velnevio.eslive.R
import com.velnevio.eslive.data.models.messages.MessageData
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import java.io.Serializable

/**
 * The private constructor leaves the class as a holder for its companion factories only.
 */
class QRFragmentDirections private constructor() {
  private data class ActionQRFragmentToLiveActivity(
    val videoChat: EsLiveBaseApi? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_QRFragment_to_liveActivity

    override fun getArguments(): Bundle {
      val __result = Bundle()
      // The type check picks the Bundle method at runtime. If EsLiveBaseApi implements neither
      // interface, the "videoChat" key is left out entirely. If it does, a null videoChat is still
      // written as a null entry.
      if (Parcelable::class.java.isAssignableFrom(EsLiveBaseApi::class.java)) {
        __result.putParcelable("videoChat", this.videoChat as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EsLiveBaseApi::class.java)) {
        __result.putSerializable("videoChat", this.videoChat as Serializable?)
      }
      return __result
    }
  }

  private data class ActionQRFragmentToQuestionFragment(
    val taskId: String = "0",
    val scavengerHunt: ScavengerHunt? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_QRFragment_to_questionFragment

    override fun getArguments(): Bundle {
      val __result = Bundle()
      // taskId defaults to "0" here, unlike the "none" default in the QR screen's own arguments.
      __result.putString("taskId", this.taskId)
      if (Parcelable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
        __result.putParcelable("scavengerHunt", this.scavengerHunt as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
        __result.putSerializable("scavengerHunt", this.scavengerHunt as Serializable?)
      }
      return __result
    }
  }

  /**
   * Same arguments and encoding as ActionQRFragmentToQuestionFragment; only the action id differs.
   */
  private data class ActionNavQrToQuestionFragment2(
    val taskId: String = "0",
    val scavengerHunt: ScavengerHunt? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_qr_to_questionFragment2

    override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putString("taskId", this.taskId)
      if (Parcelable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
        __result.putParcelable("scavengerHunt", this.scavengerHunt as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
        __result.putSerializable("scavengerHunt", this.scavengerHunt as Serializable?)
      }
      return __result
    }
  }

  private data class ActionNavQrToNavMessage(
    val messageData: MessageData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_qr_to_nav_message

    override fun getArguments(): Bundle {
      val __result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MessageData::class.java)) {
        __result.putParcelable("messageData", this.messageData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MessageData::class.java)) {
        __result.putSerializable("messageData", this.messageData as Serializable)
      } else {
        throw UnsupportedOperationException(MessageData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return __result
    }
  }

  companion object {
    fun actionQRFragmentToLiveActivity(videoChat: EsLiveBaseApi? = null): NavDirections =
        ActionQRFragmentToLiveActivity(videoChat)

    fun actionQRFragmentToQuestionFragment(taskId: String = "0", scavengerHunt: ScavengerHunt? =
        null): NavDirections = ActionQRFragmentToQuestionFragment(taskId, scavengerHunt)

    fun actionNavQrToQuestionFragment2(taskId: String = "0", scavengerHunt: ScavengerHunt? = null):
        NavDirections = ActionNavQrToQuestionFragment2(taskId, scavengerHunt)

    fun actionNavQrToNavMessage(messageData: MessageData): NavDirections =
        ActionNavQrToNavMessage(messageData)

    /**
     * Mirrors the parameter names and defaults of QRFragmentArgs, so arguments left out here match
     * what fromBundle would fall back to.
     */
    fun actionGlobalNavQr(
      answerIsCorrect: Boolean = false,
      failTimeout: Int = 0,
      failTimeOutMsg: String = "none",
      taskId: String = "none"
    ): NavDirections = MobileNavigationDirections.actionGlobalNavQr(answerIsCorrect, failTimeout,
        failTimeOutMsg, taskId)
  }
}
