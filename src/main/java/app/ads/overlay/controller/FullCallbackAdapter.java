package app.ads.overlay.controller;

import ad.overlay.container.AdRequest;

/**
 * BaseController variant with six abstract hooks: stop, create, event, start, resume and update,
 * each receiving the AdRequest in play.
 */
public abstract class FullCallbackAdapter extends BaseController {

    public abstract void onStop(
            AdRequest request
    );

    public abstract void onCreate(
            AdRequest request
    );

    public abstract void onEvent(
            AdRequest request
    );

    public abstract void onStart(
            AdRequest request
    );

    public abstract void onResume(
            AdRequest request
    );

    public abstract void onUpdate(
            AdRequest request
    );
}
