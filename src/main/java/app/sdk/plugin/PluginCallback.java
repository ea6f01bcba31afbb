/*
 * Defines a plugin that receives application setup, activity lifecycle calls and events from the
 * host. Event data comes as object-valued maps through onEvent and onEventWithParams, while
 * trackEvent takes a Context and a string-valued map.
 */
package app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public interface PluginCallback {
    void attachApplication(Application application);

    void init(Context context);

    void initApplication(Application application, Context context);

    void onDestroy(Activity activity);

    void onEvent(String str, HashMap<String, Object> hashMap);

    void onEventWithParams(String str, HashMap<String, Object> hashMap);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    /**
     * Unlike the other lifecycle calls, onStop takes no Activity.
     */
    void onStop();

    void trackEvent(Context context, String str, HashMap<String, String> hashMap);
}
