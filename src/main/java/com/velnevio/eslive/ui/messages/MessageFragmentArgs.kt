/*
 * Carries the single required MessageData argument for the message screen to and from a Bundle
 * under the key messageData. toBundle chooses putParcelable or putSerializable from the interfaces
 * the type implements. fromBundle reverses this and rejects a missing key or a null value, so a
 * round trip restores the argument.
 */
package com.velnevio.eslive.ui.messages

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnevio.eslive.data.models.messages.MessageData
import java.io.Serializable

data class MessageFragmentArgs(
    val messageData: MessageData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The checks run on the class, not the instance; Parcelable takes precedence when
        // MessageData implements both.
        if (Parcelable::class.java.isAssignableFrom(MessageData::class.java)) {
            result.putParcelable("messageData", this.messageData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MessageData::class.java)) {
            result.putSerializable("messageData", this.messageData as Serializable)
        } else {
            throw UnsupportedOperationException(MessageData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @SuppressLint("DefaultLocale")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            // Sets the class loader so the stored value can be unmarshalled into MessageData.
            bundle.classLoader = MessageFragmentArgs::class.java.classLoader
            val __messageData : MessageData?
            if (bundle.containsKey("messageData")) {
                if (Parcelable::class.java.isAssignableFrom(MessageData::class.java) ||
                    Serializable::class.java.isAssignableFrom(MessageData::class.java)) {
                    __messageData = bundle.get("messageData") as MessageData?
                } else {
                    throw UnsupportedOperationException(MessageData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // since messageData is non-null.
                if (__messageData == null) {
                    throw IllegalArgumentException("Argument \"messageData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageData\" is missing and does not have an android:defaultValue")
            }
            return MessageFragmentArgs(__messageData)
        }
    }
}
