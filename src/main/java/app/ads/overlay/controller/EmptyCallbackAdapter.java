package app.ads.overlay.controller;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

/**
 * BaseController variant with empty default hooks for create, event, start, prepare, resume and
 * state change. Subclasses override only what they need; stop and update stay abstract.
 */
public abstract class EmptyCallbackAdapter extends BaseController {

    public void onCreate(AdRequest request) {
    }

    public void onEvent(AdRequest request) {
    }

    public abstract void onStop(AdRequest request);

    public void onStart(AdRequest request) {
    }

    public void onPrepare(AdRequest request) {
    }

    public void onResume(AdRequest request) {
    }

    public void onStateChanged(AdRequest request, WebHost host) {
    }

    public abstract void onUpdate(AdRequest request);
}
