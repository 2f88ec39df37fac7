/*
 * Holds the capacity and access strings from JSON and writes them into a Parcel as two strings in
 * that order, which Creator reads back by position. EsLiveBaseApi calls this writeToParcel and
 * CREATOR directly, so this layout is also part of that class's parcel format.
 */
package com.velnevio.eslive.data.models.videoChat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Errors(
    @SerializedName("capacity")
    val capacity: String,
    @SerializedName("access")
    val access: String
) : Parcelable {

    class Creator : Parcelable.Creator<Errors> {
        override fun createFromParcel(parcel: Parcel): Errors {
            return Errors(
                capacity = parcel.readString()!!,
                access = parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<Errors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Errors> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(capacity)
        parcel.writeString(access)
    }
}
