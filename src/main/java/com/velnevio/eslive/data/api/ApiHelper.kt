package com.velnevio.eslive.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiHelper {

    lateinit var apiService: ApiService

    /**
     * Runs on first access of ApiHelper, so apiService is set before anything can read it.
     */
    init {
        makeService()
    }

    private fun makeService() {

        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(getInterceptor())
                .build()
        // Retrofit rejects a base URL that lacks a trailing slash, and paths in ApiService resolve
        // against it. The setting eslive.baseUrl points the app at another server.
        apiService = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("eslive.baseUrl", "https://service.example/")!!)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
    }

}
