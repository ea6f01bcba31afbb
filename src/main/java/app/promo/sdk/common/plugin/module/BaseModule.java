package app.promo.sdk.common.plugin.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A plugin module as the plugin host calls it; a module overrides the calls it needs. */
public interface BaseModule {
    default void init(Context context) {
    }

    default void onApplicationCreate(Application application) {
    }

    default void onAttachBaseContext(Application application, Context context) {
    }

    default void onStart() {
    }

    default void onActivityCreate(Activity activity) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }
}
