/*
 * Lists the lifecycle calls a plugin host forwards to a module. Each implementation must provide
 * seven of them. The stopped, destroy, new-intent and result callbacks default to doing nothing,
 * so a module overrides only those it needs.
 */
package app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** A module the plugin host tells of the app's and the activities' lifecycle. */
public interface AdModule {
    void prepare();

    void init(Context context);

    void attachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityDestroy(Activity activity) {
    }

    default void onNewIntent(Activity activity, Intent data) {
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
