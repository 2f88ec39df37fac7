/*
 * Holds the fields Gson maps from one JSON response and makes them Parcelable, so the whole object
 * can be passed between Android components. writeToParcel and Creator.createFromParcel go through
 * the fields in one fixed order, with Errors and each Banners handled by their own writeToParcel
 * and CREATOR. A change to any field's type or position must be made the same way in both methods,
 * or every later value is read from the wrong offset.
 */
package com.velnevio.eslive.data.models.videoChat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EsLiveBaseApi(
    @SerializedName("id")
    var id: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("roomName")
    val roomName: String,

    @SerializedName("capacityLimit")
    val capacityLimit: Int,

    @SerializedName("avatarURL")
    val avatarURL : String,

    @SerializedName("startMuted")
    val startMuted: Int,

    @SerializedName("logoURL")
    val logoURL : String,

    @SerializedName("startCameraOff")
    val startCameraOff: Int,

    @SerializedName("errors")
    val errors: Errors,

    @SerializedName("banners")
    val banners : List<Banners>,

    @SerializedName("isAccessAllowed")
    val isAccessAllowed : Boolean,

    @SerializedName("participantID")
    val participantID: Int,

    @SerializedName("jwt")
    val jwt : String,

    @SerializedName("jitsiServerBase")
    val jitsiServerBase : String,
) : Parcelable {

    class Creator : Parcelable.Creator<EsLiveBaseApi> {
        /**
         * If a null string was written at any position, the matching readString()!! throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): EsLiveBaseApi {
            return EsLiveBaseApi(
                id = parcel.readString()!!,
                displayName = parcel.readString()!!,
                email = parcel.readString()!!,
                roomName = parcel.readString()!!,
                capacityLimit = parcel.readInt(),
                avatarURL = parcel.readString()!!,
                startMuted = parcel.readInt(),
                logoURL = parcel.readString()!!,
                startCameraOff = parcel.readInt(),
                // Errors and banners are written inline, without a class name
                errors = Errors.CREATOR.createFromParcel(parcel),
                banners = parcel.readInt().let { count ->
                    ArrayList<Banners>(count).apply {
                        // Exactly as many Banners are read as the size written before them, so a
                        // count of 0 gives an empty list and consumes nothing more.
                        repeat(count) {
                            add(Banners.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                isAccessAllowed = parcel.readInt() != 0,
                participantID = parcel.readInt(),
                jwt = parcel.readString()!!,
                jitsiServerBase = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EsLiveBaseApi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsLiveBaseApi> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(email)
        parcel.writeString(roomName)
        parcel.writeInt(capacityLimit)
        parcel.writeString(avatarURL)
        parcel.writeInt(startMuted)
        parcel.writeString(logoURL)
        parcel.writeInt(startCameraOff)
        errors.writeToParcel(parcel, 0)
        // The size goes first so the reader knows where the list ends. For example, two banners
        // write 2, followed by two url, durationSecs, link groups.
        parcel.writeInt(banners.size)
        banners.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isAccessAllowed) 1 else 0)
        parcel.writeInt(participantID)
        parcel.writeString(jwt)
        parcel.writeString(jitsiServerBase)
    }
}
