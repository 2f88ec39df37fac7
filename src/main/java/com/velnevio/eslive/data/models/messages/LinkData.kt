/*
 * Holds a link and its colour and opacity strings as Gson parses them from the reply. It flattens
 * them into a Parcel as four strings, so the link can travel inside MessageData through navigation
 * arguments.
 */
package com.velnevio.eslive.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkData(
    @SerializedName("url")
    val url: String,
    @SerializedName("bgColor")
    val bgColor: String,
    @SerializedName("bgOpacity")
    val bgOpacity: String,
    @SerializedName("fgColor")
    val fgColor: String,
) : Parcelable {

    class Creator : Parcelable.Creator<LinkData> {
        override fun createFromParcel(parcel: Parcel): LinkData {
            // Reads in the order writeToParcel writes. A null string in the parcel makes the !!
            // throw.
            return LinkData(
                url = parcel.readString()!!,
                bgColor = parcel.readString()!!,
                bgOpacity = parcel.readString()!!,
                fgColor = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LinkData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel: url, bgColor, bgOpacity, fgColor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(bgColor)
        parcel.writeString(bgOpacity)
        parcel.writeString(fgColor)
    }
}
