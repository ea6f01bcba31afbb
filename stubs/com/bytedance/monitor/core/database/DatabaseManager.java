// Stand-in for the APM's internal DatabaseManager (not in the sources): keeps the record of log files already sent
// in the APM's own database (DbHelper, CrashTable).
package com.bytedance.monitor.core.database;

import android.content.Context;
import com.bytedance.monitor.core.database.model.CrashRecord;
import com.bytedance.vf.database.DbHelper;
import com.bytedance.vf.database.table.CrashTable;

public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private final CrashTable crashTable = new CrashTable();
    private DbHelper helper;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (helper == null) {
            helper = new DbHelper(context);
        }
    }

    public synchronized boolean isProcessed(String path) {
        return helper != null && crashTable.hasRecord(helper.getWritableDatabase(), path);
    }

    public synchronized void save(CrashRecord record) {
        if (helper != null) {
            crashTable.insert(helper.getWritableDatabase(), record);
        }
    }
}
