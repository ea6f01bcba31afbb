package app.ads.overlay.controller;

import ad.overlay.container.AdRequest;

/**
 * BaseController variant whose subclasses must supply create, start and stop hooks, each taking
 * the AdRequest.
 */
public abstract class BaseStartAdapter extends BaseController {

    public abstract void onCreate(
            AdRequest request
    );

    public abstract void onStart(
            AdRequest request
    );

    public abstract void onStop(
            AdRequest request
    );
}
