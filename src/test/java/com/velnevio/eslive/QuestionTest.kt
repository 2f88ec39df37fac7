/*
 * Scans hunt codes from pictures and covers both question layouts. The checks cover the texts and
 * colours, answering by clicking a radio choice and then submit, and the arguments the scanner
 * screen receives. They also cover the post to the achievements path and the toast. Further tests
 * cover a submit with no choice, a double submit, a cancel during the wait and a plain cancel.
 */
package com.velnevio.eslive

import android.app.Activity
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velnevio.eslive.AppDriver.destination
import com.velnevio.eslive.AppDriver.runUntil
import com.velnevio.eslive.AppDriver.view
import com.velnevio.eslive.ui.qr.QRFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A hunt code opens its question; an answer is posted and leads back to the scanner. */
@RunWith(ProvidersRunner::class)
class QuestionTest {
    /**
     * Compared against the first element, the path, of each server post.
     */
    private val achievements = "/app/Tasks/AchievementPush2014-01.asp"

    /** Scans the hunt code, then points the camera away, as a user would. */
    private fun open(picture: String, screen: Int): Activity {
        val main = AppDriver.launch(picture)
        assertTrue(runUntil { destination(main) == screen })
        AppDriver.film("banner1.png")
        return main
    }

    /**
     * The texts come in the order title, instructions, question.
     */
    private fun texts(main: Activity) = listOf(R.id.title, R.id.shInstructions, R.id.questionText).map { main.view<TextView>(it).text.toString() }

    private fun choices(main: Activity): RadioGroup = main.view(R.id.radioGroup)

    private fun answer(main: Activity, choice: Int): QRFragmentArgs {
        (choices(main).getChildAt(choice) as RadioButton).performClick()
        main.view<Button>(R.id.scSubmitBtn).performClick()
        // Allows up to 8 seconds for the post and the return to the scanner.
        assertTrue(runUntil(8000) { destination(main) == R.id.nav_qr })
        // The current entry's arguments are the ones the scanner screen was opened with.
        // fromBundle turns them into QRFragmentArgs so that equals can compare all fields at once.
        return QRFragmentArgs.fromBundle(AppDriver.navController(main).currentBackStackEntry!!.arguments!!)
    }

    @Test
    fun rightAnswerIsPostedShownAndLeadsBack() {
        val main = open("qr-hunt-1.png", R.id.nav_question)
        assertEquals(listOf("Station one", "Pick one answer", "Which hall hosts the keynote?"), texts(main))
        assertEquals(Color.parseColor("#FFD54F"), main.view<TextView>(R.id.title).currentTextColor)
        assertEquals(Color.parseColor("#81D4FA"), main.view<TextView>(R.id.questionText).currentTextColor)
        assertEquals(listOf("Hall A", "Hall B", "Hall C"), (0 until 3).map { (choices(main).getChildAt(it) as RadioButton).text.toString() })
        assertEquals(3, choices(main).childCount)

        // With no choice made, submit must keep the question screen. The 500 ms wait gives any
        // navigation time to happen before the check.
        main.view<Button>(R.id.scSubmitBtn).performClick()
        runUntil(500)
        assertEquals(R.id.nav_question, destination(main))

        val args = answer(main, 0)
        // Task "11" appears both here and as taskid in the post below.
        assertEquals(QRFragmentArgs(true, 3, "Wait before the next try", "11"), args)
        assertEquals(mapOf("accountid" to "101", "eventid" to "303", "clientid" to "202", "taskid" to "11", "answer" to "Hall A", "status" to "1"),
            AppDriver.server.posts.last { it.first == achievements }.second)
        assertEquals("Right!", AppDriver.lastToast())
    }

    @Test
    fun wrongAnswerOnTheSecondLayoutLeadsBackWithTheWait() {
        val main = open("qr-hunt-2.png", R.id.nav_question_2)
        assertEquals(listOf("Sponsor quiz", "Look at the banner", "Who sponsors the stage?"), texts(main))
        assertEquals(3, choices(main).childCount)

        val args = answer(main, 0)
        assertEquals(QRFragmentArgs(false, 5, "Try again soon", "12"), args)
        // A wrong answer carries status "0" along with the chosen text.
        assertEquals("0" to "Sponsor one", AppDriver.server.posts.last { it.first == achievements }.second.let { it["status"] to it["answer"] })
        assertEquals("Look again", AppDriver.lastToast())
    }

    /** A finger's tap: unlike performClick, it does nothing on a disabled view. */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }

    @Test
    fun aSecondSubmitOrACancelDuringTheWaitLeavesOnePostAndNoCrash() {
        // Collects exceptions from any thread instead of letting them end the run. The handler is
        // reset before the final check.
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        for ((picture, screen) in listOf("qr-hunt-1.png" to R.id.nav_question, "qr-hunt-2.png" to R.id.nav_question_2)) {
            val main = open(picture, screen)
            // Counting first makes the check relative to posts made by earlier launches in this
            // loop.
            val before = AppDriver.server.posts.count { it.first == achievements }
            (choices(main).getChildAt(1) as RadioButton).performClick()
            // Goes through touch dispatch, so a second submit on a button that was disabled after
            // the first one does nothing.
            repeat(2) { tap(main.view(R.id.scSubmitBtn)); runUntil(300) }
            tap(main.view(R.id.scCancelBtn))
            runUntil(5000)
            // Two submits and a cancel must leave exactly one post.
            assertEquals(before + 1, AppDriver.server.posts.count { it.first == achievements })
            assertEquals(R.id.nav_qr, destination(main))
        }
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun cancelLeadsBackAtOnce() {
        val main = open("qr-hunt-1.png", R.id.nav_question)
        // There is no wait here, so the click must navigate at once.
        main.view<Button>(R.id.scCancelBtn).performClick()
        assertEquals(R.id.nav_qr, destination(main))
    }
}
