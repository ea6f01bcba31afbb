/*
 * Defines a plugin that supplies a View, accepts named parameters and string events, and reports
 * through an AdCallback listener.
 */
package app.sdk.plugin;

import android.app.Application;
import android.view.View;

import app.callback.AdCallback;

public interface PluginView {
    void attachApplication(Application application);

    View getView();

    void init();

    void onEvent(String str);

    void setListener(AdCallback adCallback);

    void setParam(String str, Object obj);
}
