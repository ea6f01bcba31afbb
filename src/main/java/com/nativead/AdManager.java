package com.nativead;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.nativead.NativeAdViewFactory;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;

/**
 * The store of the native (self-rendered) ads that the networks' agents loaded, by request id, and their
 * showing: the ad's view goes into the host, the agent registers it with its network, and the request
 * learns that it was shown or closed.
 */
public class AdManager {
    private final SparseArray<Object> adObjects = new SparseArray<Object>();
    private final SparseArray<View> shownViews = new SparseArray<View>();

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

    public boolean showAdInView(AdButtonType ad, WebHost host) {
        AdRequest request = ad.getRequest();
        View view = ad.getMediaView();
        if (view == null && ad instanceof NativeAdData) {
            view = NativeAdViewFactory.buildImageView((NativeAdData) ad);
        }
        if (view == null || host == null || request == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FrameLayout(view.getContext());
        container.addView(view);
        host.attachView(container, request.getTemplateId());
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(view);
        ad.registerView(null, container, clickViews, new FrameLayout.LayoutParams(-1, -2));
        shownViews.put(request.getId(), container);
        request.onShown();
        return true;
    }

    public void closeAdById(int id) {
        View view = shownViews.get(id);
        shownViews.remove(id);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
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
