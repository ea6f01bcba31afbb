// Stand-in for the ad SDK's TK page host (not in the sources): keeps the activity, ad response and callback it is
// bound to; the TK engine is not in the sources, so it loads and renders nothing.
package com.kwad.components.core.webview.tachikoma;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.core.response.model.AdResultData;

public class TachikomaHolder {
    private final long timeout;
    private Context context;
    private Activity activity;
    private AdResultData adResultData;
    private TachikomaCallback callback;

    public TachikomaHolder(long timeout, Context context) {
        this.timeout = timeout;
        this.context = context;
    }

    public void bind(Activity activity, AdResultData adResultData, TachikomaCallback callback) {
        this.activity = activity;
        this.adResultData = adResultData;
        this.callback = callback;
    }

    public void release() {
        context = null;
        activity = null;
        adResultData = null;
        callback = null;
    }
}
