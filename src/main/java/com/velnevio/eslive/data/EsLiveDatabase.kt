/*
 * Declares the app's Room database, whose only entity is ScavengerHunt, and registers three
 * converters for fields Room cannot store directly.
 */
package com.velnevio.eslive.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.velnevio.eslive.data.converters.ChoiceConverter
import com.velnevio.eslive.data.converters.QuestionsConverter
import com.velnevio.eslive.data.converters.UserDataConverter
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import com.velnevio.eslive.data.scavengerHunt.ScavengerHuntDao

/**
 * exportSchema is off, so no schema file is written. If ScavengerHunt's columns change without a
 * higher version, Room refuses to open an existing database.
 */
@Database(entities = [ScavengerHunt::class], version = 1, exportSchema = false)
@TypeConverters(QuestionsConverter::class, ChoiceConverter::class, UserDataConverter::class)
abstract class EsLiveDatabase : RoomDatabase() {
    abstract fun scavengerHuntDao(): ScavengerHuntDao
}
