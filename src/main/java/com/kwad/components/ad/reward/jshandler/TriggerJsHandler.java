/*
 * Bridge handler that, on each incoming call, ignores the JSON parameters and the responder and
 * just runs the overridable onTriggered hook. Subclasses override that hook to react to the call.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.Oo.o.Oo.NativeDecoder;

public class TriggerJsHandler implements ResultHandler {

    private TriggerListener listener;

    public interface TriggerListener {
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decode(new byte[]{}, 171);
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        onTriggered();
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    /**
     * Does nothing by default; it runs on whatever thread delivers handle, and a subclass
     * overrides it to act on the call.
     */
    public void onTriggered() {
    }
}
