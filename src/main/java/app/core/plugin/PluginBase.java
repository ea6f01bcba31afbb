/*
 * Declares, as a class whose methods are all abstract, everything a social agent must supply.
 * runWithContext starts the agent and runs onReady afterwards. The state queries report its type
 * and whether it is ready, enabled, supported and to be shown. The request methods take an
 * InfoCallback that receives a TaskInfo result, and the onActivity methods let a host pass its
 * Activity lifecycle events and results through to the agent.
 */
package app.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

/**
 * A social agent (login, share, invite, mini programs of one platform), loaded by class name from the
 * agents' XML config by {@link SocialAgentManager}.
 */
public abstract class PluginBase {
    /** Starts the agent, then runs the callback once it is ready. */
    public abstract void runWithContext(Context context, Runnable onReady);

    public abstract int getType();

    public abstract boolean isReady();

    public abstract boolean isEnabled();

    public abstract boolean isSupported();

    /**
     * This is a boxed Boolean, so an implementation can return null as well as true or false, and
     * a caller that unboxes it must allow for that.
     */
    public abstract Boolean shouldShow();

    public abstract TaskInfo getInfo();

    public abstract TaskInfo getData();

    public abstract void fetchInfo(InfoCallback callback);

    public abstract void handleResult(int loginType, InfoCallback callback);

    public abstract void registerCallback(InfoCallback callback);

    public abstract void requestInfo(InfoCallback callback, int updateType);

    public abstract void requestPermissions(int requestCode, String[] permissions, String title, String message, InfoCallback callback);

    public abstract void sendParams(HashMap<String, String> params, InfoCallback callback);

    public abstract void submitParams(HashMap<String, String> params, InfoCallback callback);

    public abstract void fetchResult(HashMap<String, String> params, InfoCallback callback);

    public abstract void submitMessage(String customerId, String sessionId, InfoCallback callback);

    /**
     * Unlike the other methods that take a map, this one has no callback, so nothing comes back to
     * the caller through it.
     */
    public abstract void collectParams(HashMap<String, String> params);

    public abstract void onEvent(String appId, String path);

    public abstract void onInit();

    public abstract void onReset();

    public abstract void onActivityCreate(Activity activity, Bundle outState);

    public abstract void onActivityPrepare(Activity activity);

    public abstract void onActivityRestart(Activity activity);

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivitySaveState(Activity activity);

    public abstract void onActivityStop(Activity activity);

    public abstract void onActivityFinish(Activity activity);

    public abstract void onActivityDestroy(Activity activity);

    public abstract void onActivityNewIntent(Activity activity, Intent intent);

    /**
     * Carries the standard requestCode, resultCode and result Intent of Activity.onActivityResult,
     * together with the Activity that received them.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onActivityConfigChanged(Activity activity, Configuration newConfig);
}
