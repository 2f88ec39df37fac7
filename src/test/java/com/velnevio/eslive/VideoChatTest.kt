/*
 * The first test follows a chat code from start to end. It catches the LiveActivity intent the
 * main activity starts and builds that activity with a controller so that it can destroy it later.
 * It then checks the conference options, the join post, the banner rotation (read as a pixel
 * colour), the banner link, the leave post and the intent back to MainActivity. Last, it checks
 * that the banners stop once the activity is destroyed. The second test feeds a config whose
 * server port is not a number.
 */
package com.velnevio.eslive

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velnevio.eslive.AppDriver.runUntil
import com.velnevio.eslive.AppDriver.view
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import com.velnevio.eslive.ui.live.LiveActivity
import com.velnevio.eslive.ui.live.LiveActivityArgs
import com.velnevio.eslive.ui.main.MainActivity
import org.jitsi.meet.sdk.JitsiMeetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** A chat code opens the conference, records the participant and rotates the banners. */
@RunWith(ProvidersRunner::class)
class VideoChatTest {
    private val participants = "/webservices/videochats/recordParticipants.asp"

    /**
     * The posted map must match exactly; the status is "Joined" on join and "left" on leave.
     */
    private fun posted(status: String) = AppDriver.server.posts.contains(participants to mapOf("id" to "demo-chat", "status" to status, "videoType" to "Video Chat"))

    /**
     * Reads the pixel at (1, 1), or gives null while the banner holds no bitmap.
     */
    private fun bannerColor(banner: ImageView) = (banner.drawable as? BitmapDrawable)?.bitmap?.getPixel(1, 1)

    @Test
    fun chatCodeJoinsTheConferenceRotatesBannersAndLeaves() {
        AppDriver.launch("qr-demo-chat.png")
        var started: Intent? = null
        // also stores the intent in started as soon as one appears.
        assertTrue(runUntil { AppDriver.nextStarted()?.also { started = it } != null })
        assertEquals(LiveActivity::class.java.name, started!!.component!!.className)
        AppDriver.film("banner1.png")
        val controller = Robolectric.buildActivity(LiveActivity::class.java, started).setup()
        val live = controller.get()

        // The conference view is expected as mainFrame's first child.
        val conference = live.view<FrameLayout>(R.id.mainFrame).getChildAt(0) as JitsiMeetView
        val options = conference.options!!
        assertEquals(URL("https://meet.event.example"), options.serverURL)
        assertEquals("main-hall" to "token-main-hall", options.room to options.token)
        // Audio starts muted and video does not.
        assertEquals(true to false, options.audioMuted to options.videoMuted)
        assertEquals(false, options.welcomePageEnabled)
        assertEquals(mapOf("invite.enabled" to false, "meeting-name.enabled" to false, "add-people.enabled" to false, "pip.enabled" to false), options.featureFlags)
        assertTrue(runUntil { posted("Joined") })

        val banner = live.view<ImageView>(R.id.bannerTop)
        assertTrue(runUntil { bannerColor(banner) == 0xFF1565C0.toInt() })
        // The banner must change to the second colour within 6 seconds.
        assertTrue(runUntil(6000) { bannerColor(banner) == 0xFFEF6C00.toInt() })
        banner.performClick()
        // The click must start the browser intent at once, since there is no wait before reading
        // it.
        val browser = AppDriver.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to "https://event.example/sponsor-two", browser.action to browser.dataString)

        // leave is the hang-up: the app is expected to post "left" and go back to MainActivity.
        conference.leave()
        assertTrue(runUntil { posted("left") })
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)

        controller.destroy()
        val shown = bannerColor(banner)
        // runUntil gives false when its limit runs out, so this asserts that the banner kept its
        // colour for the whole 3.5 seconds.
        assertFalse(runUntil(3500) { bannerColor(banner) != shown })
    }

    @Test
    fun badServerPortFailsTheStart() {
        val json = JsonParser.parseString(File("stubs/data/service.json").readText()).asJsonObject
        // Reads the demo-chat configuration from the data file.
        val config = Gson().fromJson(json["configurations"].asJsonObject["demo-chat"], EsLiveBaseApi::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
            .putExtras(LiveActivityArgs(config.copy(jitsiServerBase = "meet.event.example:abc")).toBundle())
        // The start must fail with the app's own message, not with the URL parser's.
        val error = assertThrows(RuntimeException::class.java) { AppDriver.start(intent) }
        assertEquals("Invalid server URL!", error.message)
    }
}
