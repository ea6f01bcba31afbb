/*
 * Supplies the log library's database configuration: four table-name getters return decoded
 * strings, the track and custom getters return null, and getDatabase lazily opens one shared
 * SQLiteDatabase through the cache database manager's session. After the first successful call the
 * handle stays in a field and every later caller gets the same one.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adlog.config.DbConfig;
import com.bytedance.sdk.openadsdk.core.CacheDbManager;
import com.bytedance.sdk.openadsdk.core.DbOpenHelper;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

public class AdDatabaseProvider implements DbConfig {
    public static final AdDatabaseProvider INSTANCE = new AdDatabaseProvider();
    /**
     * Volatile so that a reference written inside the synchronized block is visible to threads
     * doing the unsynchronized first check.
     */
    private volatile SQLiteDatabase database;
    @Override
    public String getLogTableName() {
        return StringDecryptor.decryptString(new byte[]{}, 172);
    }

    @Override
    public String getTrackTableName () {
        return null;
    }

    @Override
    public String getCustomTableName() {
        return null;
    }

    @Override
    public String getMonitorTableName() {
        return StringDecryptor.decryptString(new byte[]{}, 94);
    }

    @Override
    public String getEventTableName() {
        return StringDecryptor.decryptString(new byte[]{}, 34);
    }

    @Override
    public String getStatsTableName() {
        return NativeDecoder.decodeString(new byte[]{}, 120);
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Double-checked locking: the outer test skips the lock once the database exists, and the
        // inner test stops a thread that waited on the lock from opening a second session.
        if (this.database == null) {
            synchronized (AdDatabaseProvider.class) {
                if (this.database == null) {
                    // The context argument is not used; the manager is obtained from the SDK-wide
                    // context instead.
                    CacheDbManager dbManager = CacheDbManager.getInstance(SdkContext.getContext());
                    DbOpenHelper.Session databaseBuilder = dbManager.getSession();
                    // open() runs on the session before its database is read, and the returned
                    // handle is cached and never reopened here.
                    databaseBuilder.open();
                    this.database = databaseBuilder.getDatabase();
                }
            }

        }
        return this.database;
    }
}
