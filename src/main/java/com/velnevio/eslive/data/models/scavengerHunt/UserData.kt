/*
 * Carries the account, client and event ids that Gson parses from JSON, and writes them to a
 * Parcel as three ints.
 */
package com.velnevio.eslive.data.models.scavengerHunt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("accountID") val accountID: Int,
    @SerializedName("clientID") val clientID: Int,
    @SerializedName("eventID") val eventID: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountID)
        parcel.writeInt(clientID)
        parcel.writeInt(eventID)
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            // Kotlin evaluates arguments left to right, so the three reads fill accountID,
            // clientID and eventID in the order writeToParcel wrote them.
            return UserData(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }
}
