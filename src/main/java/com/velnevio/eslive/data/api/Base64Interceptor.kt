/*
 * Replaces every response body with its text run through Utilities.decodeQR, keeping the original
 * status, headers and content type.
 */
package com.velnevio.eslive.data.api

import com.velnevio.eslive.utils.Utilities
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class Base64Interceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // string() reads and closes the body, so it can be read only once and a new body must
        // replace it; a response with no body throws here.
        var s = response.body!!.string()
        s = Utilities.decodeQR(s)
        val body = s.toResponseBody(response.body!!.contentType())
        return response.newBuilder().body(body).build()
    }

}
