/*
 * Checks helpers on their own: building and splitting QR payloads into QRModel fields, scaling a
 * colour's alpha, AES round trips, and the interceptor that decodes base64 replies before the
 * caller reads them.
 */
package com.velnevio.eslive

import android.graphics.Color
import com.velnevio.eslive.data.api.Base64Interceptor
import com.velnevio.eslive.model.QRModel
import com.velnevio.eslive.utils.AESTools
import com.velnevio.eslive.utils.Utilities
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.spec.SecretKeySpec

/** The QR payload helpers, AES and base64 replies. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Builds a payload from plain text with the app's own encoder, so the cases read as text.
     */
    private fun payload(text: String) = Utilities.encodeQR(text.toByteArray())

    @Test
    fun qrValuesSplitAPayloadAndFailEmpty() {
        // Four parts fill fields 1, 2, 3 and 5 and leave the fourth empty. Five parts with a URL
        // third put the URL in the fourth field, leave the third empty and drop Clue.
        assertEquals(QRModel("Hi", "10", "Clue", "", "star"), Utilities.getQRValues(payload("Hi|10|Clue|star")))
        assertEquals(QRModel("Hi", "10", "", "https://event.example/logo.png", "star"),
            Utilities.getQRValues(payload("Hi|10|https://event.example/logo.png|Clue|star")))
        // Input that does not decode gives a model of empty strings rather than an exception.
        assertEquals(QRModel("", "", "", "", ""), Utilities.getQRValues("not base64 %%%"))
        assertEquals("a|b", Utilities.decodeQR(payload("a|b")))
    }

    @Test
    fun adjustAlphaScalesTheAlpha() {
        // 255 times 0.5 is 127.5, and 128 is expected, so the helper must round rather than
        // truncate.
        assertEquals(Color.argb(128, 10, 20, 30), Utilities.adjustAlpha(Color.argb(255, 10, 20, 30), 0.5f))
    }

    @Test
    fun aesRoundTripsAndAWrongKeyGivesNull() {
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val iv = ByteArray(16) { 7 }
        val cipherText = AESTools.encrypt("meet at hall A".toByteArray(), key, iv)
        assertEquals("meet at hall A", AESTools.decrypt(cipherText, key, iv))
        // A wrong key is expected to give null rather than throw.
        assertNull(AESTools.decrypt(cipherText, SecretKeySpec(ByteArray(16) { 1 }, "AES"), iv))
    }

    @Test
    fun base64InterceptorHandsOnTheDecodedBody() {
        val client = OkHttpClient.Builder().addInterceptor(Base64Interceptor()).build()
        // Posts lfp=link-1 through a client whose only interceptor is the base64 one, so the body
        // read back is already decoded.
        val request = Request.Builder().url(AppDriver.server.baseUrl + "live/app/links/link2020-01.asp")
            .post(FormBody.Builder().add("lfp", "link-1").build()).build()
        val body = client.newCall(request).execute().body!!.string()
        assertEquals("{\"linkData\":{\"url\":\"${AppDriver.server.baseUrl}program.html\",\"bgColor\":\"#1565C0\",\"bgOpacity\":\"0.5\",\"fgColor\":\"#FFFFFF\"}}", body)
    }
}
