/*
 * Lets Room store a single UserData object in one text column as Gson JSON and read it back; null
 * maps to null either way.
 */
package com.velnevio.eslive.data.converters

import androidx.room.TypeConverter
import com.velnevio.eslive.data.models.scavengerHunt.UserData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserDataConverter {
    @TypeConverter
    fun fromValues(userData: UserData?): String? {
        return userData?.let {
            Gson().toJson(it, object : TypeToken<UserData?>() {}.type)
        }
    }

    @TypeConverter
    fun toValues(userData: String?): UserData? {
        return userData?.let {
            // UserData is not generic, so this TypeToken resolves to the same type as
            // UserData::class.java.
            Gson().fromJson<UserData>(it, object : TypeToken<UserData?>() {}.type)
        }
    }

}
