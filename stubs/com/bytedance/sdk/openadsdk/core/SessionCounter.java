// Stand-in for the ad SDK's session holder (not in the sources): the ALog api the SDK was given, if any.
package com.bytedance.sdk.openadsdk.core;

import app.ats.api.alog.AlogApi;

public class SessionCounter {
    private static final SessionCounter INSTANCE = new SessionCounter();
    private volatile AlogApi alogApi;

    public static SessionCounter getInstance() { return INSTANCE; }
    public AlogApi getAlogApi() { return alogApi; }
    public void setAlogApi(AlogApi api) { alogApi = api; }
    private static volatile int sessionCount;
    public static int getSessionCount() { return sessionCount; }
    public boolean isAllowed(java.util.function.Function<android.util.SparseArray<Object>,Object> p0, boolean p1) { return false; }
    private static Object count;
    public static Object getCount() { return count; }
}
