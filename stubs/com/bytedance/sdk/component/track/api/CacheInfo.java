// Stand-in for the ad SDK's internal CacheInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.track.api;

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
}
