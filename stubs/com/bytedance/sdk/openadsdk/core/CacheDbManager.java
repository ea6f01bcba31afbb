// Stand-in for the ad SDK's database manager (not in the sources): one session over the SDK's own database file.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class CacheDbManager {
    private static volatile CacheDbManager instance;
    private final DbOpenHelper.Session session;

    private CacheDbManager(Context context) {
        session = new DbOpenHelper.Session(new DbOpenHelper(context.getApplicationContext(), "ad_sdk_cache.db"));
    }

    public static CacheDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDbManager.class) {
                if (instance == null) instance = new CacheDbManager(context);
            }
        }
        return instance;
    }

    public DbOpenHelper.Session getSession() { return session; }

    /** The session the provider's operations run on. */
    public DbOpenHelper.Session getDatabase() { return session; }
}
