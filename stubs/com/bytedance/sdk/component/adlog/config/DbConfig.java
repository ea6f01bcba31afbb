// Stand-in for the ad SDK's internal DbConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adlog.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface DbConfig {
    String getLogTableName();
    String getTrackTableName();
    String getCustomTableName();
    String getMonitorTableName();
    String getEventTableName();
    String getStatsTableName();
    SQLiteDatabase getDatabase(Context context);
}
