// Stand-in for the ad SDK's internal IntentUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.sdk.component.widget.SSWebView;

public class IntentUtils {
    public static Activity getActivity(SSWebView ssWebView) { return null; }
    public static void startIntent(Context context, Intent intent, Object object, boolean b) {}
    public static void startActivity(Context context, Intent intent, Object object) {}
    public static boolean startActivity(Context context, Intent intent, Object object, boolean b) { return false; }
    public static void startActivity(Context context, Intent intent, boolean b) {}
    public static void launchWithCallback(Context context, Intent intent, com.bytedance.sdk.component.utils.IntentUtils.ResultCallback resultCallback, boolean b) {}

    public static class IntentCallback {
        public void onSuccess() {}
        public void onFailure(Throwable throwable) {}
    }

    public static class ResultCallback {
        public void onSuccess() {}
        public void onFailure(Throwable throwable) {}
    }

    public static class StartCallback {
        public void onSuccess() {}
        public void onFailure(Throwable throwable) {}
    }
}
