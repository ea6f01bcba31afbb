package ad.interstitial.adapter;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

/**
 * The base of the GDT agents that keep their loaded ads by request id: load the request's ad, make way for
 * a new one, show it in a host, close it. Bid wins and losses go to the network through {@link AdReporter}.
 */
public abstract class AdCallback extends AdReporter {
    public abstract void loadAd(AdRequest request);

    public void preload(AdRequest request) {
    }

    public void show(AdRequest request, WebHost host) {
    }

    public void close(AdRequest request) {
    }
}
