/*
 * Sends analytics events through the Firebase Analytics instance tied to the application context.
 * The writeLog overloads report an error as an "Error" event with name and message keys, and
 * writeBannerAnalytics reports a banner as a "select_item" event with image and link keys.
 */
package com.velnevio.eslive.logging

import android.content.Context
import android.os.Bundle
import com.velnevio.eslive.EsLiveApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Each call starts a fresh bundle, so an event carries only the keys of its own call.
 */
class FireBaseLog {
  /**
   * Declared before mFirebaseAnalytics, which reads it during construction, so this declaration
   * order must be kept.
   */
  private val context: Context = EsLiveApplication.applicationContext()
  private var bundle: Bundle? = Bundle()
  private val mFirebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)


  fun writeLog(name: String, message: Throwable) {
    bundle = Bundle()
    bundle?.putString("name", name)
    // Throwable.message can be null, in which case the key is stored with a null value.
    bundle?.putString("message", message.message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)

  }


  fun writeLog(name: String, message: Exception) {
    bundle = Bundle()
    bundle?.putString("name", name)
    bundle?.putString("message", message.message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)
  }

  fun writeLog(name: String, message: String) {
    bundle = Bundle()
    bundle?.putString("name", name)
    bundle?.putString("message", message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)

  }

  fun writeBannerAnalytics(image:String,link:String){
    bundle = Bundle()
    bundle?.putString("image", image)
    bundle?.putString("link", link)
    bundle?.putString("content_type", "banner")

    mFirebaseAnalytics!!.logEvent("select_item", bundle)

  }
}
