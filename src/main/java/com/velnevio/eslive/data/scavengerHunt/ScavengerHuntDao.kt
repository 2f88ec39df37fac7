/*
 * Room DAO for the scavenger_hunt table, adding to BaseDao's shared operations an observable
 * single-row read and a delete of every row.
 */
package com.velnevio.eslive.data.scavengerHunt

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.velnevio.eslive.data.BaseDao
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt

@Dao
abstract class ScavengerHuntDao : BaseDao<ScavengerHunt> {

  /**
   * With no rows the LiveData emits null, and with several rows "limit 1" returns whichever one
   * SQLite yields first.
   */
  @Query("select * from scavenger_hunt limit 1")
  abstract fun getScavengerHunt(): LiveData<ScavengerHunt>

  @Query("DELETE FROM scavenger_hunt")
  abstract fun nukeTable()

}
