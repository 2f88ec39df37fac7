/*
 * Room insert shared by DAOs; a row whose key already exists is replaced.
 */
package com.velnevio.eslive.data

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)
}
