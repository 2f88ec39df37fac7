/*
 * Converts LiveActivity's optional videoChat argument to and from a Bundle for navArgs. toBundle
 * writes it under the "videoChat" key as a Parcelable or a Serializable, depending on which
 * interface EsLiveBaseApi implements. fromBundle reads the same key back and returns null when the
 * key is absent.
 */
package com.velnevio.eslive.ui.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnevio.eslive.data.models.videoChat.EsLiveBaseApi
import java.io.Serializable

data class LiveActivityArgs(
  val videoChat: EsLiveBaseApi? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first; if the type implements neither interface, the bundle is
    // returned empty.
    if (Parcelable::class.java.isAssignableFrom(EsLiveBaseApi::class.java)) {
      result.putParcelable("videoChat", this.videoChat as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(EsLiveBaseApi::class.java)) {
      result.putSerializable("videoChat", this.videoChat as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LiveActivityArgs {
      // The class loader is set so that the app's own class can be restored from the bundle.
      bundle.classLoader = LiveActivityArgs::class.java.classLoader
      val __videoChat : EsLiveBaseApi?
      if (bundle.containsKey("videoChat")) {
        if (Parcelable::class.java.isAssignableFrom(EsLiveBaseApi::class.java) ||
            Serializable::class.java.isAssignableFrom(EsLiveBaseApi::class.java)) {
          __videoChat = bundle.get("videoChat") as EsLiveBaseApi?
        } else {
          // This is reached only when the key is present but EsLiveBaseApi implements neither
          // interface.
          throw UnsupportedOperationException(EsLiveBaseApi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __videoChat = null
      }
      return LiveActivityArgs(__videoChat)
    }
  }
}
