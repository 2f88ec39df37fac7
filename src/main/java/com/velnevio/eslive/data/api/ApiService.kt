/*
 * Declares the Retrofit endpoints the app posts to. Each suspend method sends one POST to a path
 * relative to the base URL and returns the raw Response<ResponseBody>. Checking the status and
 * decoding the body are left to callers such as BaseDataSource.getResult and fetch.
 */
package com.velnevio.eslive.data.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * Form-encoded: the single argument is sent in the request body under the field name vcfp.
     */
    @FormUrlEncoded
    @POST("live/app/videoChat2020-06.asp")
    suspend fun getConfiguration(
            @Field("vcfp") vcfp: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("webservices/videochats/recordParticipants.asp")
    suspend fun recordParticipants(
            @Field("id") id: String,
            @Field("status") status: String,
            @Field("videoType") videoType: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("live/app/scavengerHunt/hunt2020-03.asp")
    suspend fun scavengerHunt(
            @Field("shfp") shfp: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("live/app/links/link2020-01.asp")
    suspend fun messages(
            @Field("lfp") lfp: String
    ): Response<ResponseBody>

    @Multipart
    @POST("app/Tasks/AchievementPush2014-01.asp")
    suspend fun scavengerHuntAchievement(
            @Part accountId: MultipartBody.Part, //accountid
            @Part eventID: MultipartBody.Part, //eventid
            @Part clientID: MultipartBody.Part, //clientid
            @Part taskID: MultipartBody.Part, //taskid
            @Part answer: MultipartBody.Part, //answer
            @Part status: MultipartBody.Part //status
    ): Response<ResponseBody>

}
