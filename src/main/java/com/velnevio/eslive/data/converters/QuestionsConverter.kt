/*
 * Lets Room store a List<Question> in one text column as Gson JSON and restore it; a null value
 * stays null in both directions.
 */
package com.velnevio.eslive.data.converters

import androidx.room.TypeConverter
import com.velnevio.eslive.data.models.scavengerHunt.Question
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class QuestionsConverter {

    @TypeConverter
    fun fromValues(questions: List<Question>?): String? {
        return questions?.let {
            Gson().toJson(it, object : TypeToken<List<Question>?>() {}.type)
        }
    }

    @TypeConverter
    fun toValues(questions: String?): List<Question>? {
        return questions?.let {
            // Without the TypeToken's full generic type, Gson would fill the list with maps
            // instead of Question objects.
            Gson().fromJson<List<Question>>(it, object : TypeToken<List<Question>?>() {}.type)
        }
    }

}
