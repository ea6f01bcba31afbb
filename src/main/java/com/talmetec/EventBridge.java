package com.talmetec;

import analytics.sdk.core.EventDispatcher;
import app.promo.host.PromoManager;

/** Starts the event dispatch that the analytics SDK manager's events go through. */
public final class EventBridge {
    private EventBridge() {
    }

    public static void init() {
        EventDispatcher.getInstance().init(PromoManager.getInstance().getContext());
    }
}
