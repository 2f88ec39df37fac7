/*
 * Wraps the single LinkData of a message reply. Parcelling delegates entirely to LinkData, so a
 * MessageData takes exactly LinkData's four strings in a Parcel.
 */
package com.velnevio.eslive.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("linkData")
    val linkData: LinkData,
) : Parcelable {

    class Creator : Parcelable.Creator<MessageData> {
        override fun createFromParcel(parcel: Parcel): MessageData {
            // linkData is written inline, without a class name
            return MessageData(linkData = LinkData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Passes 0 for flags whatever flags arrived; LinkData's writer does not read them.
        linkData.writeToParcel(parcel, 0)
    }
}
