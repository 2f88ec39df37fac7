/*
 * Carries a password, user name parts, user image and room as five strings, made Parcelable so it
 * can be passed between Android components.
 */
package com.velnevio.eslive.model

import android.os.Parcel
import android.os.Parcelable

data class QRModel(
        val password: String,
        val userFirst: String,
        val userLast: String,
        val userImage: String,
        val room: String) : Parcelable {

  class Creator : Parcelable.Creator<QRModel> {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string in the parcel
     * throws here.
     */
    override fun createFromParcel(parcel: Parcel): QRModel = QRModel(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun newArray(size: Int): Array<QRModel?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(password)
    parcel.writeString(userFirst)
    parcel.writeString(userLast)
    parcel.writeString(userImage)
    parcel.writeString(room)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks up a Parcelable's
     * creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<QRModel> = Creator()
  }
}
