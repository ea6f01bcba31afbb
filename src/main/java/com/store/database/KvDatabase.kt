/*
 * Declares Room's single-table database of KvEntity rows at schema version 2, reached through
 * kvDao.
 */
package com.store.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cache.kv.KvDao
import app.cache.kv.KvEntity

@Database(
    entities = [KvEntity::class],
    version = 2,
    exportSchema = false
)
abstract class KvDatabase : RoomDatabase() {
    abstract fun kvDao(): KvDao
}
