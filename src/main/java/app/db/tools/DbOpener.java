/*
 * Logs the tables of each database file the context lists, one log line per table, written as the
 * file name, a colon and the table name. Each database is opened read-only and closed in finally,
 * even when the query fails.
 */
package app.db.tools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.asset.cache.Logger2;

/** The notice's hidden debug tap: opens each of the app's databases and logs its tables. */
public final class DbOpener {
    private static final String TAG = "DbOpener";

    private DbOpener() {
    }

    public static void openDB(Context context) {
        for (String name : context.databaseList()) {
            // Journal, write-ahead log and shared-memory files sit next to each database but are
            // not databases themselves, so opening them would fail.
            if (name.endsWith("-journal") || name.endsWith("-wal") || name.endsWith("-shm")) {
                continue;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
                while (cursor.moveToNext()) {
                    Logger2.logInfo(TAG, name + ": " + cursor.getString(0));
                }
            } finally {
                db.close();
            }
        }
    }
}
