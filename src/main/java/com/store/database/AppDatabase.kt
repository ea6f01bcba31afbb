/*
 * Room database over HealthRecord rows, built once on demand and cached in the companion. Room
 * copies the raw resource into a new file only when no database file exists yet. A version change
 * it cannot migrate drops and recreates the database.
 */
package com.store.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.runtime.AdParamChecker
import app.health.data.HealthDao
import app.health.data.HealthRecord
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.io.InputStream

@Database(
    entities = [HealthRecord::class],
    version  = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): HealthDao

    companion object {
        private val DB_NAME = NativeDecoder.decode(byteArrayOf(), 0)

        private var instance: AppDatabase? = null

        /**
         * Returns the cached instance, or builds one against the application context and stores it
         * through also. Queries are allowed on the main thread.
         */
        fun getInstance(): AppDatabase = instance ?:
                Room.databaseBuilder(
                    AdParamChecker.application,
                    AppDatabase::class.java,
                    StringDecryptor.decode(byteArrayOf(), 226))
                    .allowMainThreadQueries()
                    .createFromInputStream { openDatabaseStream() }
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }

        /**
         * Each call opens a fresh stream, which Room reads while it copies the seed file.
         */
        private fun openDatabaseStream(): InputStream =
            AdParamChecker.application.resources.openRawResource(R.raw.ixr)
    }
}
