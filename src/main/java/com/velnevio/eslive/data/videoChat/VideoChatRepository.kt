/*
 * Fetches a video chat configuration and records participant status through ApiHelper's service,
 * each call wrapped by BaseDataSource's getResult into a Result carrying a status.
 * getVideoChatConfig reads the response body, turns it into JSON with Utilities.decodeQR, parses
 * it into EsLiveBaseApi and publishes that to config. Failed calls are only recorded in
 * Crashlytics, so observers of config see successfully parsed configurations and nothing else.
 */
package com.velnevio.eslive.data.videoChat

import androidx.lifecycle.MutableLiveData
import com.velnevio.eslive.data.api.ApiHelper
import com.velnevio.eslive.data.api.BaseDataSource
import com.velnevio.eslive.data.api.Result
import com.velnevio.eslive.data.models.participants.RecordParticipants
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import com.velnevio.eslive.utils.Utilities
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import timber.log.Timber

class VideoChatRepository: BaseDataSource() {

    suspend fun videoChatConfig(vcfp: String) = getResult { ApiHelper.apiService.getConfiguration(vcfp) }
    suspend fun participantState(recordParticipants: RecordParticipants) = getResult { ApiHelper.apiService.recordParticipants(recordParticipants.id, recordParticipants.status, recordParticipants.videoType) }

    /**
     * Created on first access and keeps the last configuration published by getVideoChatConfig.
     */
    val config: MutableLiveData<EsLiveBaseApi> by lazy {
        MutableLiveData<EsLiveBaseApi>()
    }

    suspend fun getVideoChatConfig(vcfp: String){
        val result = videoChatConfig(vcfp)
        when (result.status){
            Result.Status.SUCCESS -> {
                try {
                    // A decoding or parsing failure lands in the catch below and config keeps its
                    // old value.
                    val jsonConfig: String = Utilities.decodeQR(result.data!!.string())
                    val esLiveBaseApi = Gson().fromJson(jsonConfig, EsLiveBaseApi::class.java)
                    // The id comes from the vcfp argument, so it replaces any id the decoded JSON
                    // carried.
                    esLiveBaseApi.id = vcfp
                    // LiveData's value setter must run on the main thread, so this suspend
                    // function has to resume there.
                    config.value = esLiveBaseApi
                }catch (e: Exception){
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // An error leaves config untouched, and the message goes only to Crashlytics.
            Result.Status.ERROR -> {
                val e = Throwable(result.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Result.Status.LOADING -> {

            }
        }
    }

    suspend fun setParticipantState(recordParticipants: RecordParticipants){
        val result = participantState(recordParticipants)
        when (result.status){
            // A successful response is ignored, and the function returns nothing whether the call
            // works or fails.
            Result.Status.SUCCESS -> {
            }
            Result.Status.ERROR -> {
                val e = Throwable(result.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Result.Status.LOADING -> {

            }
        }
    }
}
