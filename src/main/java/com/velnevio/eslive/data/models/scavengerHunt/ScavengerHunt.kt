/*
 * Represents one scavenger hunt stored as a Room row keyed by id, grouping its questions with the
 * user's UserData. It is parcelable, so the whole tree can be passed as one Parcel. It writes the
 * id, a question count, each Question and then the UserData, and createFromParcel reads them back
 * in that order.
 */
package com.velnevio.eslive.data.models.scavengerHunt

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scavenger_hunt")
data class ScavengerHunt(
    @PrimaryKey val id: Int,
    val questions: List<Question> = emptyList(),
    val userData: UserData

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, 0) }
        userData.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<ScavengerHunt> {
        override fun createFromParcel(parcel: Parcel): ScavengerHunt {
            val id = parcel.readInt()
            val size = parcel.readInt()
            val questions = mutableListOf<Question>()
            for (i in 0 until size) {
                questions.add(Question.createFromParcel(parcel))
            }
            // UserData is read last because its ints follow all the question records in the
            // stream.
            return ScavengerHunt(id, questions.toList(), UserData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScavengerHunt?> {
            return arrayOfNulls(size)
        }
    }
}
