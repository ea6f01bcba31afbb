/*
 * Declares a Room schema of WorkItem rows with a WorkLogDao accessor; it builds no instance itself
 * and only exposes a decoded name as a static field.
 */
package com.store.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.common.text.StringDecryptor
import app.data.work.WorkItem
import app.data.work.WorkLogDao

@Database(
    entities = [WorkItem::class],
    version = 1,
    exportSchema = false
)
abstract class WorkDatabase : RoomDatabase() {
    abstract fun workDao(): WorkLogDao

    companion object {
        @JvmField
        val databaseName = StringDecryptor.decode(byteArrayOf(), 173)

    }
}
