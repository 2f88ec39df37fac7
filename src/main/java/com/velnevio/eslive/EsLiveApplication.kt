/*
 * Keeps the running Application in a static field, so code without a Context can reach its context
 * and its single Room database, eslive.db, which opens lazily on first access.
 */
package com.velnevio.eslive

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.velnevio.eslive.data.EsLiveDatabase
import timber.log.Timber

class EsLiveApplication : Application() {

    /**
     * Built once for the app, on first use, from the application's context.
     */
    val database: EsLiveDatabase by lazy {
        Room.databaseBuilder(this, EsLiveDatabase::class.java, "eslive.db").build()
    }

    override fun onCreate() {
        super.onCreate()
        // Companion calls made before this line throw, because instance is lateinit.
        instance = this
        Timber.plant(Timber.DebugTree())
    }

    companion object {
        private lateinit var instance: EsLiveApplication

        fun applicationContext(): Context = instance.applicationContext

        fun database(): EsLiveDatabase = instance.database
    }
}
