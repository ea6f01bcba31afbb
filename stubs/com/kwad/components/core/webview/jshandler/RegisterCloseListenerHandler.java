package com.kwad.components.core.webview.jshandler;

/**
 * Stand-in for the ad SDK's "register close listener" JS handler (not in the sources): keeps its callback; it would
 * tell the page of its close, but the JS bridge is the SDK's, so it tells nothing.
 */
public class RegisterCloseListenerHandler {
    private final Callback callback;

    public RegisterCloseListenerHandler(Callback callback) {
        this.callback = callback;
    }

    public void notifyPageClose() {
    }

    public interface Callback {
        void onRegisterCloseListener();
    }
}
