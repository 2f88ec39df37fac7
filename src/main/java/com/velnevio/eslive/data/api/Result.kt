/*
 * Wraps a value with its status and an optional message. The companion builders fix the
 * combinations: success carries data and no message, error carries a message and optional data,
 * and loading carries optional data only.
 */
package com.velnevio.eslive.data.api

/*
**** Class in which response from service is wrapped into
* */

data class Result<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T): Result<T> {
            return Result(Status.SUCCESS, data, null)
        }

        fun <T> error(message: String, data: T? = null): Result<T> {
            return Result(Status.ERROR, data, message)
        }

        fun <T> loading(data: T? = null): Result<T> {
            return Result(Status.LOADING, data, null)
        }
    }
}
