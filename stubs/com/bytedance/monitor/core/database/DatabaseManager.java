// Stand-in for the ad SDK's internal DatabaseManager (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.database;

import android.content.Context;

public class DatabaseManager {
    public static DatabaseManager getInstance() { return null; }
    public void init(Context context) {}
}
