/*
 * Carries one banner entry, with its url, display length in seconds and link, mapped from JSON by
 * Gson, and lets it travel between Android components in a Parcel. The Parcel keeps no field
 * names, so writeToParcel and Creator must use the same order: url, durationSecs, link.
 */
package com.velnevio.eslive.data.models.videoChat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banners(
    @SerializedName("url")
    val url : String,
    @SerializedName("durationSecs")
    val durationSecs: Int,
    @SerializedName("link")
    val link : String,
) : Parcelable {

    class Creator : Parcelable.Creator<Banners> {
        override fun createFromParcel(parcel: Parcel): Banners {
            return Banners(
                url = parcel.readString()!!,
                durationSecs = parcel.readInt(),
                link = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Banners?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banners> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(durationSecs)
        parcel.writeString(link)
    }
}
