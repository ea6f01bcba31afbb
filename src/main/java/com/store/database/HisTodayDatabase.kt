/*
 * Room database over DayEntity rows, built once on demand and cached in the companion. It is
 * seeded from a raw resource when its file does not exist yet. A version change that cannot be
 * migrated drops and recreates it.
 */
package com.store.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.runtime.AdParamChecker
import app.common.text.StringDecryptor
import app.data.dao.DayDao
import app.data.entity.DayEntity
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.io.InputStream

@Database(
    entities = [DayEntity::class],
    version  = 1,
    exportSchema = false
)
abstract class HisTodayDatabase : RoomDatabase() {

    abstract fun getHisTodayDao(): DayDao
    companion object {
        private val DATABASE_NAME = StringDecryptor.decode(byteArrayOf(), 178)
        private var instance: HisTodayDatabase? = null

        /**
         * The builder takes applicationContext, so the cached instance keeps no reference to the
         * passed context; the seed stream still comes from AdParamChecker.application.
         */
        fun getInstance(context: Context): HisTodayDatabase =
            instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    HisTodayDatabase::class.java,
                    NativeDecoder.decode(byteArrayOf(), 42))
                    .allowMainThreadQueries()
                    .createFromInputStream { openDatabaseStream() }
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }

        /**
         * Each call opens a new stream, which Room reads only while copying the seed file.
         */
        fun openDatabaseStream(): InputStream =        // Application.getResources()
            AdParamChecker.application.resources.openRawResource(R.raw.axl)
    }
}
