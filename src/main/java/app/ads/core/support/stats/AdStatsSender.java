package app.ads.core.support.stats;

import android.content.Context;

import java.util.HashMap;

import app.sdk.plugin.PluginCallback;

/** The ad glue's stats sender: hands its events to the plugin host's stats slot (null when none is built in). */
public final class AdStatsSender {
    public static final AdStatsSender instance = app.promo.sdk.common.plugin.AdStatsSender.messageResultData == null
            ? null : new AdStatsSender(app.promo.sdk.common.plugin.AdStatsSender.messageResultData);

    private final PluginCallback callback;

    private AdStatsSender(PluginCallback callback) {
        this.callback = callback;
    }

    public void sendEvent(Context context, String event, HashMap<String, String> params) {
        callback.trackEvent(context, event, params);
    }
}
