// Stand-in for the APM's internal PendingRecord (not in the sources): the record of a sent log file.
package com.bytedance.monitor.core.database.record;

import com.bytedance.monitor.core.database.model.CrashRecord;

public class PendingRecord {
    public static CrashRecord fromPath(String path) {
        CrashRecord record = new CrashRecord();
        record.key = path;
        record.time = System.currentTimeMillis();
        return record;
    }
}
