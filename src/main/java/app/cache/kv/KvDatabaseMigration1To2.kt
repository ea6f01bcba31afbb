/*
 * Moves the key-value database from schema version 1 to 2 by running one SQL statement that
 * NativeDecoder supplies.
 */
package app.cache.kv

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.Oo.o.Oo.NativeDecoder

class KvDatabaseMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            NativeDecoder.decodeString(byteArrayOf(), 21)
        )
    }
}
