/*
 * Builds the NavDirections that lead from this question screen to the QR destination. Each one
 * carries an answer flag, a failure timeout and message, and a task id. actionNavQuestion2ToNavQr
 * wraps the four values in a private data class, and the navigation library reads its action id
 * and Bundle. actionGlobalNavQr passes the same values to MobileNavigationDirections instead.
 */
package com.velnevio.eslive.ui.scavengerHunt.question

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velnevio.eslive.MobileNavigationDirections
import com.velnevio.eslive.R

/**
 * The class only holds the companion factories; its private constructor stops it from being
 * instantiated.
 */
class QuestionFragment2Directions private constructor() {
    private data class ActionNavQuestion2ToNavQr(
        val answerIsCorrect: Boolean = false,
        val failTimeout: Int = 0,
        val failTimeOutMsg: String = "none",
        val taskId: String = "none"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_question_2_to_nav_qr

        /**
         * These keys must match the argument names the QR destination reads back. Unset values
         * arrive as false, 0, "none" and "none".
         */
        override fun getArguments(): Bundle {
                val result = Bundle()

                result.putBoolean("answerIsCorrect", this.answerIsCorrect)
                result.putInt("failTimeout", this.failTimeout)
                result.putString("failTimeOutMsg", this.failTimeOutMsg)
                result.putString("taskId", this.taskId)
                return result
            }
    }

    companion object {
        fun actionNavQuestion2ToNavQr(
            answerIsCorrect: Boolean = false,
            failTimeout: Int = 0,
            failTimeOutMsg: String = "none",
            taskId: String = "none"
        ): NavDirections = QuestionFragment2Directions.ActionNavQuestion2ToNavQr(
            answerIsCorrect,
            failTimeout,
            failTimeOutMsg,
            taskId
        )

        fun actionGlobalNavQr(
            answerIsCorrect: Boolean = false,
            failTimeout: Int = 0,
            failTimeOutMsg: String = "none",
            taskId: String = "none"
        ): NavDirections = MobileNavigationDirections.actionGlobalNavQr(
            answerIsCorrect,
            failTimeout,
            failTimeOutMsg,
            taskId
        )
    }
}
