package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the JPush push SDK (outside code, not available here): takes the app's "woken by push" reports
 * and logs them, as there is no push server to send them to. */
public class JPushInterface {
    public static void reportWakedData(Context context, Bundle extras, int wakeType) {
        Log.i("JPushInterface", "waked data reported, type " + wakeType + ", extras " + extras);
    }
}
