package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT ad SDK (outside code, not available here): init keeps the app id; start succeeds at once. */
public class GDTAdSdk {
    private static Context context;
    private static String appId;
    private static boolean started;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
        AdManager.getInstance().init(ctx, id);
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart first"));
            return;
        }
        started = true;
        listener.onStartSuccess();
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isStarted() {
        return started;
    }
}
