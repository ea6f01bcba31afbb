package com.nativead;

import android.util.SparseArray;
import android.view.ViewGroup;

import ad.card.view.BannerImageAdView;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import ad.view.overlay.BannerAdView;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;

/**
 * The store of the native (self-rendered) ads that the networks' agents loaded, by request id, and their
 * showing: the ad's view goes into the host, the agent registers it with its network, and the request
 * learns that it was shown or closed.
 */
public class AdManager {
    private final SparseArray<Object> adObjects = new SparseArray<Object>();
    private final SparseArray<BannerAdView> shownViews = new SparseArray<BannerAdView>();

    public void putAdObject(int id, Object adObject) {
        adObjects.put(id, adObject);
    }

    public Object getAdObject(int id) {
        return adObjects.get(id);
    }

    public void removeAdObject(int id) {
        closeAdById(id);
        adObjects.remove(id);
    }

    /** A loaded ad came back with new data: it replaces the stored one. */
    public void reloadAd(AdButtonType adButtonType) {
        if (adButtonType != null && adButtonType.getRequest() != null) {
            putAdObject(adButtonType.getRequest().getId(), adButtonType);
        }
    }

    /** Whether a loaded ad waits for the request. */
    public boolean updateAd(AdRequest request) {
        return request != null && adObjects.get(request.getId()) instanceof AdButtonType;
    }

    public void loadAd(AdRequest request, WebHost host) {
        Object adObject = adObjects.get(request.getId());
        if (!(adObject instanceof AdButtonType)) {
            request.onShowFailed("", "no native ad " + request.getId());
            return;
        }
        showAdInView((AdButtonType) adObject, host);
    }

    /**
     * Shows a native ad in the app's image card template (as the popup ad page, the queue's native
     * provider and the banner card factory show one): the card lays the ad out, hands itself to the host
     * (the hub's host of the request when none is given), registers its views with the ad's network by
     * the binder it builds, and tells the request that it is shown.
     */
    public boolean showAdInView(AdButtonType ad, WebHost host) {
        AdRequest request = ad.getRequest();
        if (!(ad instanceof NativeAdData) || request == null) {
            return false;
        }
        if (host == null) {
            host = AdOverlayManager.getInstance().getWebHost(request);
        }
        BannerImageAdView card = new BannerImageAdView(ad.getContext(), (NativeAdData) ad);
        card.showAd(host);
        shownViews.put(request.getId(), card);
        return true;
    }

    public void closeAdById(int id) {
        BannerAdView card = shownViews.get(id);
        shownViews.remove(id);
        if (card != null && card.getParent() instanceof ViewGroup) {
            card.closeAd();
            AdRequest request = AdOverlayManager.getInstance().getAdInfoById(id);
            if (request != null) {
                request.onClosed();
            }
        }
    }

    /** Drops the ads of a place (its command, or its placement). */
    public void closeAdByKey(String key) {
        for (int i = adObjects.size() - 1; i >= 0; i--) {
            Object adObject = adObjects.valueAt(i);
            AdRequest request = adObject instanceof AdButtonType ? ((AdButtonType) adObject).getRequest() : null;
            if (request != null && (key.equals(request.getPlacement()) || key.equals(request.getRawJson()))) {
                removeAdObject(adObjects.keyAt(i));
            }
        }
    }

    /** The host tells a step of a native ad by its id; a close removes its view. */
    public void handleAdEvent(int id, int event, Object extra) {
        if (event == AdRequest.EVENT_CLOSE) {
            closeAdById(id);
        }
    }
}
