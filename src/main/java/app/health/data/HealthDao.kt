/*
 * Room DAO that declares no queries, so its generated implementation only stores the database.
 */
package app.health.data

import androidx.room.Dao

@Dao
interface HealthDao
