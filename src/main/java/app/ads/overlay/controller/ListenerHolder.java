package app.ads.overlay.controller;

import ad.overlay.container.ConfigStore;

/**
 * Abstract holder with a public paused flag, false at construction, whose dispatch passes a
 * ConfigStore to a two-callback Listener.
 */
public abstract class ListenerHolder {

    public boolean paused;

    public ListenerHolder() {
        paused = false;
    }

    public abstract void dispatch(
            ConfigStore input1,
            Listener input2
    );

    public interface Listener {

        void onSecond();

        void onFirst();
    }
}
