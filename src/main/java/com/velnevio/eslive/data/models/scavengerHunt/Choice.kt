/*
 * One answer option of a hunt question, read by Gson from the reply and parcelled with its
 * responseId, correctness flag and responseMessage.
 */
package com.velnevio.eslive.data.models.scavengerHunt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Choice(
    @SerializedName("title") val title: String,
    @SerializedName("responseId") val responseId: String,
    @SerializedName("isCorrectAnswer") val isCorrectAnswer: Boolean,
    @SerializedName("responseMessage") val responseMessage: String
) : Parcelable {

    /**
     * Written in the order createFromParcel reads: title, responseId, isCorrectAnswer as 1 or 0,
     * responseMessage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(responseId)
        parcel.writeInt(if (isCorrectAnswer) 1 else 0)
        parcel.writeString(responseMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel): Choice {
            // Kotlin evaluates arguments left to right, so the reads follow the written order. Any
            // nonzero int reads back as true.
            return Choice(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Choice?> {
            return arrayOfNulls(size)
        }
    }
}
