package app.ads.overlay.controller;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

/**
 * BaseController variant requiring create, start and stop hooks; only create also receives the
 * WebHost alongside the AdRequest.
 */
public abstract class PartialCallbackAdapter extends BaseController {

    public abstract void onCreate(
            AdRequest request,
            WebHost webHost
    );

    public abstract void onStart(
            AdRequest request
    );

    public abstract void onStop(
            AdRequest request
    );
}
