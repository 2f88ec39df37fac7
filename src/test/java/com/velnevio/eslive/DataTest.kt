/*
 * Runs QRViewModel's three fetches against AppDriver's server and checks what lands in each
 * LiveData, then checks that the hunt also reached Room. Unknown keys must leave every LiveData
 * null and log a 404 error.
 */
package com.velnevio.eslive

import com.velnevio.eslive.AppDriver.runUntil
import com.velnevio.eslive.ui.qr.QRViewModel
import com.velnevio.eslive.ui.scavengerHunt.question.QuestionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** The repositories behind the video chat, the hunt and the link page, against the web-service stand-in. */
@RunWith(ProvidersRunner::class)
class DataTest {
    private lateinit var viewModel: QRViewModel

    @Before
    fun setUp() {
        // Touching server starts it and sets the base URL property before any request is made.
        AppDriver.server
        viewModel = QRViewModel()
    }

    @Test
    fun fetchesDecodesAndKeepsTheHuntInRoom() {
        viewModel.getConfig("side-chat")
        viewModel.getQuestions("hunt-2")
        viewModel.getMessage("link-2")
        // Polls until all three LiveData hold a value.
        assertTrue(runUntil { viewModel.videoChatConfig.value != null && viewModel.questions.value != null && viewModel.message.value != null })
        val config = viewModel.videoChatConfig.value!!
        assertEquals(listOf("side-chat", "side-room", "meet.event.example:8443"), listOf(config.id, config.roomName, config.jitsiServerBase))
        assertEquals(AppDriver.server.baseUrl + "map.html", viewModel.message.value!!.linkData.url)
        assertEquals(listOf(3, 4), viewModel.questions.value!!.questions.map { it.id })

        // observeForever keeps the LiveData active, so it is filled without a lifecycle owner.
        val stored = QuestionViewModel().questions
        stored.observeForever { }
        assertTrue(runUntil { stored.value != null })
        // It must equal the fetched hunt, so what was stored reads back unchanged through the
        // converters.
        assertEquals(viewModel.questions.value, stored.value)
    }

    @Test
    fun unknownKeysLeaveTheLiveDataUnset() {
        viewModel.getConfig("no-such-chat")
        viewModel.getQuestions("no-such-hunt")
        viewModel.getMessage("no-such-link")
        // This is a fixed wait, since no value should arrive to poll for.
        runUntil(1500)
        assertNull(viewModel.videoChatConfig.value)
        assertNull(viewModel.questions.value)
        assertNull(viewModel.message.value)
        assertTrue(ShadowLog.getLogs().any { it.type == android.util.Log.ERROR && it.msg.contains("404") })
    }
}
