/*
 * Defines a plugin with the same setup and lifecycle calls as PluginCallback but no event methods;
 * setConfig instead hands it a DownloadFinishCallback.
 */
package app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.callback.DownloadFinishCallback;

public interface PluginCallbackLegacy {
    void attachApplication(Application application);

    void init(Context context);

    void initApplication(Application application, Context context);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop();

    void setConfig(DownloadFinishCallback downloadFinishCallback);
}
