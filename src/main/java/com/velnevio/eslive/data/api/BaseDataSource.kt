/*
 * Base class for data sources that turn Retrofit calls into Result values. getResult runs the call
 * and catches failures, and fetch decodes and parses a successful body with Gson. The private
 * error helper logs through Timber before wrapping the message.
 */
package com.velnevio.eslive.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.velnevio.eslive.utils.Utilities
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

abstract class BaseDataSource {

    /**
     * Success needs both a 2xx code and a non-null body; a 204 reply, whose body Retrofit leaves
     * null, falls through to an error.
     */
    protected suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Result.success(body)
            }
            return error(" ${response.code()} ${response.message()}")
        } catch (e: Exception) {
            // Exceptions such as I/O failures become an error Result instead of propagating to the
            // caller.
            return error(e.message ?: e.toString())
        }
    }

    /**
     * Reads a base64 JSON reply as [type]. A failed call, decoding or parsing is recorded, not
     * thrown, and gives null.
     */
    protected suspend fun <T> fetch(type: Class<T>, call: suspend () -> Response<ResponseBody>): T? {
        val result = getResult(call)
        if (result.status != Result.Status.SUCCESS) {
            FirebaseCrashlytics.getInstance().recordException(Throwable(result.message))
            return null
        }
        return try {
            // data is non-null here because getResult yields SUCCESS only together with a body.
            Gson().fromJson(Utilities.decodeQR(result.data!!.string()), type)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    private fun <T> error(message: String): Result<T> {
        Timber.e(message)
        // For a 404 with message Not Found, the text reads "Network call has failed for a
        // following reason:  404 Not Found", with two spaces because getResult adds a leading
        // space.
        return Result.error("Network call has failed for a following reason: $message")
    }
}
