// Stand-in for the ad SDK's internal CacheInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface CacheInfo {
    String getTableName();
    String getCreateSql();
    String getIndexSql();
    String getPrimaryTableSql();
    String getExtraSql();
    String getUpgradeSql();
    SQLiteDatabase getDatabase(Context context);
    default String getEventTableName() { return null; }
    default String getSimpleTableName() { return null; }
    default String getSecondaryTableName() { return null; }
}
