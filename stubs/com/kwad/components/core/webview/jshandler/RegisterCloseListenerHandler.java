package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's "register close listener" JS handler (not in the sources): tells its callback. */
public class RegisterCloseListenerHandler {
    private final Callback callback;
    private boolean pageClosed;

    public RegisterCloseListenerHandler(Callback callback) {
        this.callback = callback;
    }

    public void notifyPageClose() {
        pageClosed = true;
    }

    public interface Callback {
        void onRegisterCloseListener();
    }
}
