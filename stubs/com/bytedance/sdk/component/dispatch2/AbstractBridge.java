// Stand-in for the ad SDK's internal web-page side of the JS bridge (not in the sources): owns the call
// dispatcher (router) for one page, sends events and results to the page, and shuts down with it. The page
// transport is the host's, so events and results only go to the log here.
package com.bytedance.sdk.component.dispatch2;

import android.util.Log;

public abstract class AbstractBridge implements Responder {
    public BridgeDispatcher router;

    public void init(RequestBuilder builder, UrlRuleMatcher matcher) {
        router = new BridgeDispatcher(builder, this, matcher);
    }

    public <T> void dispatch(String eventId, T value) {
        Log.d("JsBridge", "event " + eventId);
    }

    @Override
    public void respond(String result, BridgeMessage message) {
        Log.d("JsBridge", "result for " + message);
    }

    public void shutdown() {
        if (router != null) {
            router.reset();
        }
    }
}
