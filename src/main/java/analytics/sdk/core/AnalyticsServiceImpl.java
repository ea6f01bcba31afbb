/*
 * Adapts the plugin lifecycle and event callbacks onto the shared EventDispatcher singleton, one
 * call per callback. Some callbacks map to differently named dispatcher methods: onStart reaches
 * activityOnCreate, onEvent reaches crashUpload and onEventWithParams reaches realTimeUpload.
 * initApplication is where the dispatcher loads its listeners, so it has to run before init, or
 * init finds no listeners to initialize.
 */
package analytics.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.sdk.plugin.PluginCallback;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements PluginCallback {
    @Override
    public void init(Context context) {
        EventDispatcher.getInstance().init(context);
    }

    @Override
    public void onResume(Activity activity) {
        EventDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void trackEvent(Context context, String eventName, HashMap<String, String> data) {
        // The dispatcher copies data into its queue, so passing null makes the copy throw; the
        // dispatcher catches and logs that, and the event is dropped.
        EventDispatcher.getInstance().event(context, eventName, data);
    }

    @Override
    public void initApplication(Application app, Context context) {
        // The second Context is passed along, but the dispatcher only uses app, both to read the
        // listener assets and to notify listeners.
        EventDispatcher.getInstance().applicationAttachBaseContext(app, context);
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance();
    }

    @Override
    public void onPause(Activity activity) {
        EventDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void attachApplication(Application app) {
        EventDispatcher.getInstance().applicationOnCreate(app);
    }

    @Override
    public void onDestroy(Activity activity) {
        EventDispatcher.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onEvent(String event, HashMap<String, Object> data) {
        EventDispatcher.getInstance().crashUpload(event, data);
    }

    @Override
    public void onEventWithParams(String event, HashMap<String, Object> params) {
        EventDispatcher.getInstance().realTimeUpload(event, params);
    }

    @Override
    public void onStart(Activity activity) {
        EventDispatcher.getInstance().activityOnCreate(activity);
    }
}
