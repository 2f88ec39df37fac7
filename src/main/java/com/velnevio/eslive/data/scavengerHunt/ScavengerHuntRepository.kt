/*
 * Downloads a hunt by shfp, replaces the hunt stored in Room with it and publishes it on
 * questions. Answers are posted as multipart form parts, and only failures are reported, to
 * Crashlytics. Readers can observe questions, which fires only for this instance's fetches, or the
 * Room-backed getQuestions(), which also holds a hunt saved earlier.
 */
package com.velnevio.eslive.data.scavengerHunt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velnevio.eslive.EsLiveApplication
import com.velnevio.eslive.data.api.ApiHelper
import com.velnevio.eslive.data.api.BaseDataSource
import com.velnevio.eslive.data.api.Result
import com.velnevio.eslive.data.models.scavengerHunt.Achievement
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class ScavengerHuntRepository : BaseDataSource() {

    /**
     * Looked up through the application on every access, so EsLiveApplication.onCreate must have
     * run first.
     */
    private val scavengerHuntDao get() = EsLiveApplication.database().scavengerHuntDao()

    val questions: MutableLiveData<ScavengerHunt> by lazy {
        MutableLiveData<ScavengerHunt>()
    }

    /**
     * The hunt kept in Room by the last successful getQuestions(shfp).
     */
    fun getQuestions(): LiveData<ScavengerHunt> = scavengerHuntDao.getScavengerHunt()

    suspend fun getQuestions(shfp: String) {
        // A failed fetch returns here, leaving Room and questions unchanged.
        val scavengerHunt = fetch(ScavengerHunt::class.java) { ApiHelper.apiService.scavengerHunt(shfp) } ?: return
        // Only the latest hunt is kept; Room work stays off the main thread.
        withContext(Dispatchers.IO) {
            scavengerHuntDao.nukeTable()
            scavengerHuntDao.insert(scavengerHunt)
        }
        // Set after withContext returns, back on the caller's dispatcher. setValue needs that
        // dispatcher to be the main thread.
        questions.value = scavengerHunt
    }

    suspend fun submitAchievement(achievement: Achievement) {
        val result = getResult {
            ApiHelper.apiService.scavengerHuntAchievement(
                MultipartBody.Part.createFormData("accountid", achievement.accountId),
                MultipartBody.Part.createFormData("eventid", achievement.eventId),
                MultipartBody.Part.createFormData("clientid", achievement.clientId),
                MultipartBody.Part.createFormData("taskid", achievement.taskId),
                MultipartBody.Part.createFormData("answer", achievement.taskData),
                MultipartBody.Part.createFormData("status", achievement.taskResolved)
            )
        }
        // Success is ignored. An error only records a Throwable carrying the result message;
        // nothing is retried or rethrown.
        if (result.status == Result.Status.ERROR) {
            FirebaseCrashlytics.getInstance().recordException(Throwable(result.message))
        }
    }
}
