package app.ads.express;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

/**
 * The base of the CSJ agents that keep their loaded ads by request id: load the request's ad, show it in
 * a host, close it, drop it; a load that the config turns off is answered by {@link #onLoadDisabled}.
 */
public abstract class PluginPlaceholder {
    public void loadAd(AdRequest request) {
    }

    public void onLoadDisabled(AdRequest request) {
    }

    public void showAd(AdRequest request, WebHost host) {
    }

    public void closeAd(AdRequest request) {
    }

    public void discardAd(AdRequest request) {
    }

    public void releaseAd(AdRequest request) {
    }
}
