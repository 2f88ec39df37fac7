/*
 * Builds the OkHttp logging interceptor that ApiHelper adds to its client; at level NONE it logs
 * nothing.
 */
package com.velnevio.eslive.data.api

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

fun getInterceptor(): Interceptor {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    return loggingInterceptor
}
