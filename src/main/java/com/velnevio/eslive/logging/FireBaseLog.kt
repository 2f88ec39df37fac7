package com.velnevio.eslive.logging

import android.content.Context
import android.os.Bundle
import com.velnevio.eslive.EsLiveApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One bundle is shared by every call, so keys set by an earlier call stay in later events; a
 * banner event still carries the last "name" and "message".
 */
class FireBaseLog {
  private val context: Context = EsLiveApplication.applicationContext()
  private var bundle: Bundle? = Bundle()
  private val mFirebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)


  fun writeLog(name: String, message: Throwable) {
    
    bundle?.putString("name", name)
    // A throwable without a message stores null under "message".
    bundle?.putString("message", message.message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)

  }


  fun writeLog(name: String, message: Exception) {

    bundle?.putString("name", name)
    bundle?.putString("message", message.message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)
  }

  fun writeLog(name: String, message: String) {

    bundle?.putString("name", name)
    bundle?.putString("message", message)

    mFirebaseAnalytics!!.logEvent("Error", bundle)

  }

  fun writeBannerAnalytics(image:String,link:String){

    bundle?.putString("image", image)
    bundle?.putString("link", link)
    bundle?.putString("content_type", "banner")

    mFirebaseAnalytics!!.logEvent("select_item", bundle)

  }
}
