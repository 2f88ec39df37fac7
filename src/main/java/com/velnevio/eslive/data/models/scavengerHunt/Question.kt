/*
 * Holds one scavenger-hunt question as Gson maps it from JSON field names, and lets it move
 * between Android components as a Parcel. writeToParcel flattens the int and string fields in a
 * fixed order, then writes a choice count and each Choice. The CREATOR companion reads them back
 * in that same order to rebuild the object. Parcel values carry no names, so any change to the
 * field order in one method must be made in the other as well.
 */
package com.velnevio.eslive.data.models.scavengerHunt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("type") val type: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("responseUrl") val responseUrl: String,
    @SerializedName("bgColorHex") val bgColorHex: String,
    @SerializedName("title") val title: String,
    @SerializedName("titleColorHex") val titleColorHex: String,
    @SerializedName("question") val question: String,
    @SerializedName("instructions") val instructions: String,
    @SerializedName("questionColorHex") val questionColorHex: String,
    @SerializedName("failTimeoutSecs") val failTimeoutSecs: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("image") val image: String,
    @SerializedName("achievementStatus") val achievementStatus: Int,
    @SerializedName("achievementConcludedResponse") val achievementConcludedResponse: String,
    @SerializedName("waitResponse") val waitResponse: String,
    @SerializedName("taskType") val taskType: Int,
    @SerializedName("banner") val banner: String,
    @SerializedName("choices") val choices: List<Choice>

) : Parcelable {

    /**
     * Writes ints and strings in constructor order. createFromParcel depends on this exact
     * sequence, so adding, removing or reordering a field here without the same change there
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeString(responseUrl)
        parcel.writeString(bgColorHex)
        parcel.writeString(title)
        parcel.writeString(titleColorHex)
        parcel.writeString(question)
        parcel.writeString(instructions)
        parcel.writeString(questionColorHex)
        parcel.writeInt(failTimeoutSecs)
        parcel.writeInt(points)
        parcel.writeString(image)
        parcel.writeInt(achievementStatus)
        parcel.writeString(achievementConcludedResponse)
        parcel.writeString(waitResponse)
        parcel.writeInt(taskType)
        parcel.writeString(banner)
        // Choices are written as a count followed by each parcelled choice
        parcel.writeInt(choices.size)
        // Each choice writes its own fields inline with flags 0, so the reader must call
        // Choice.CREATOR once per counted entry to consume them.
        choices.forEach { it.writeToParcel(parcel, 0) }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val type = parcel.readInt()
            val id = parcel.readInt()
            // Each string read is asserted non-null with !!, matching the non-null String
            // properties. A parcel holding a null in any string slot throws here instead of
            // producing a Question.
            val responseUrl = parcel.readString()!!
            val bgColorHex = parcel.readString()!!
            val title = parcel.readString()!!
            val titleColorHex = parcel.readString()!!
            val question = parcel.readString()!!
            val instructions = parcel.readString()!!
            val questionColorHex = parcel.readString()!!
            val failTimeoutSecs = parcel.readInt()
            val points = parcel.readInt()
            val image = parcel.readString()!!
            val achievementStatus = parcel.readInt()
            val achievementConcludedResponse = parcel.readString()!!
            val waitResponse = parcel.readString()!!
            val taskType = parcel.readInt()
            val banner = parcel.readString()!!
            // This is the count written just before the choices. For example, 2 makes the loop
            // below read two Choice records as size goes from 2 to 1 to 0. An empty list writes 0,
            // so no reads happen.
            var size = parcel.readInt()
            val choices = ArrayList<Choice>(size)
            while (size != 0) {
                choices.add(Choice.CREATOR.createFromParcel(parcel))
                size--
            }
            return Question(
                type,
                id,
                responseUrl,
                bgColorHex,
                title,
                titleColorHex,
                question,
                instructions,
                questionColorHex,
                failTimeoutSecs,
                points,
                image,
                achievementStatus,
                achievementConcludedResponse,
                waitResponse,
                taskType,
                banner,
                choices
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
