/*
 * Lets Room store a List<Choice> in one text column by writing it as JSON with Gson and reading it
 * back; a null list and a null column map to each other.
 */
package com.velnevio.eslive.data.converters

import androidx.room.TypeConverter
import com.velnevio.eslive.data.models.scavengerHunt.Choice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChoiceConverter {
    @TypeConverter
    fun fromValues(choices: List<Choice>?): String? {
        return choices?.let {
            Gson().toJson(it, object : TypeToken<List<Choice>?>() {}.type)
        }
    }

    @TypeConverter
    fun toValues(choices: String?): List<Choice>? {
        return choices?.let {
            // The TypeToken keeps the element type that erasure would drop, so Gson rebuilds
            // Choice objects rather than generic maps.
            Gson().fromJson<List<Choice>>(it, object : TypeToken<List<Choice>?>() {}.type)
        }
    }

}
