/*
 * Scans a link code and checks the page the message screen loads, its colours and its two buttons.
 * It then scans a second code to check that the next page loads.
 */
package com.velnevio.eslive

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.velnevio.eslive.AppDriver.destination
import com.velnevio.eslive.AppDriver.runUntil
import com.velnevio.eslive.AppDriver.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A link code opens the link page in the app's colours. */
@RunWith(ProvidersRunner::class)
class MessageTest {
    @Test
    fun linkCodeShowsThePageWithReloadAndBack() {
        val main = AppDriver.launch("qr-link-1.png")
        assertTrue(runUntil { destination(main) == R.id.nav_message })
        // Points the camera away from the code, so that only the second code is read later.
        AppDriver.film("banner1.png")

        val webView = main.view<WebView>(R.id.webView)
        assertTrue(runUntil { shadowOf(webView).lastLoadedUrl == AppDriver.server.baseUrl + "program.html" })
        val bar = (main.view<LinearLayout>(R.id.bottomBar).background as ColorDrawable).color
        // The bar is blue with alpha 128 out of 255, that is, about half transparent.
        assertEquals(Color.argb(128, 0x15, 0x65, 0xC0), bar)
        assertEquals(Color.WHITE, main.view<Button>(R.id.backBtn).currentTextColor)
        val reload = main.view<ImageButton>(R.id.reloadBtn)
        assertNotNull(reload.colorFilter)

        reload.performClick()
        // A single click must make exactly one reload call.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        main.view<Button>(R.id.backBtn).performClick()
        assertEquals(R.id.nav_qr, destination(main))

        // Back returned to the scanner, so filming the second code opens the message screen again.
        AppDriver.film("qr-link-2.png")
        assertTrue(runUntil { destination(main) == R.id.nav_message })
        // The web view is looked up again because the message screen was left and entered anew.
        assertTrue(runUntil { shadowOf(main.view<WebView>(R.id.webView)).lastLoadedUrl == AppDriver.server.baseUrl + "map.html" })
    }
}
