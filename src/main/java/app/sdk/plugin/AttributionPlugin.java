package app.sdk.plugin;

import app.callback.AdCloseCallback;

/** The paid-attribution module; the callback runs once the attribution is known. */
public interface AttributionPlugin {
    void setResultListener(AdCloseCallback callback);
}
