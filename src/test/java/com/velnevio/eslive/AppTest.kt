/*
 * Drives the app from its launcher with a chosen picture in front of the camera, then checks where
 * navigation ends and which toast appears. Each test launches afresh and polls with runUntil
 * rather than sleeping.
 */
package com.velnevio.eslive

import android.Manifest
import com.velnevio.eslive.AppDriver.destination
import com.velnevio.eslive.AppDriver.lastToast
import com.velnevio.eslive.AppDriver.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start, the QR scanner reading the camera, and the wait after a wrong answer. */
@RunWith(ProvidersRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launcherOpensTheScannerWhichReadsTheCameraOnceAllowed() {
        val main = AppDriver.launch("qr-unknown.png")
        assertEquals(R.id.nav_qr, destination(main))
        // The request is still recorded after launch has granted it.
        assertTrue(Manifest.permission.CAMERA in shadowOf(main).lastRequestedPermission.requestedPermissions)
        assertTrue(runUntil { lastToast() == app.getString(R.string.unknown_code) })
        assertEquals(R.id.nav_qr, destination(main))
    }

    @Test
    fun pictureWithoutACodeLeavesTheScannerAsItIs() {
        val main = AppDriver.launch("banner1.png")
        // There is nothing to poll for, so the full 1.5 seconds pass before the absence checks.
        runUntil(1500)
        assertEquals(R.id.nav_qr, destination(main))
        assertNull(lastToast())
        assertNull(AppDriver.nextStarted())
    }

    @Test
    fun afterAWrongAnswerHuntCodesWaitForTheCountdown() {
        val main = AppDriver.launch("banner1.png")
        // answerIsCorrect false with failTimeout 3 starts the countdown.
        AppDriver.navController(main).navigate(MobileNavigationDirections.actionGlobalNavQr(false, 3, "Wait a bit", "11"))
        AppDriver.film("qr-hunt-1.png")
        // The toast starting with failTimeOutMsg shows the hunt code was held back.
        assertTrue(runUntil { lastToast()?.startsWith("Wait a bit (") == true })
        assertEquals(R.id.nav_qr, destination(main))
        // Once the countdown ends, the same code gets a new key and opens the question screen.
        assertTrue(runUntil { destination(main) == R.id.nav_question })
    }
}
