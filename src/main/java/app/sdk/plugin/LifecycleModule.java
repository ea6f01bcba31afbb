package app.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import app.promo.sdk.common.plugin.module.BaseModule;

/** A plugin module slot of the plugin host that also gets the activities' results. */
public interface LifecycleModule extends BaseModule {
    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
