/*
 * Forms one link in a chain of AdInterceptor handlers for an ad click. intercept first hands the
 * ad to the live-ad manager. When that returns 1 or 2, it dispatches a play event through a
 * reporter found on a callback in params and consumes the click. Otherwise it passes the data to
 * the next handler. The live manager's callback also asks the next handler and sends params
 * through the event sender when that handler is missing or declines. The static getters let that
 * anonymous callback reach this instance's fields.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.clickfilter.AdCallback;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.PlayEventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.ad.LiveHandleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler : if-true 消费当前流程, if-false 进入下流程
 */
public class ChainedAdHandler implements AdInterceptor {

    private AdInfo3 adModel;
    private AdInterceptor nextHandler;
    private com.bytedance.sdk.component.bridge.event.EventSender eventSender;
    private Map<String, Object> params;
    private String adSlotId;

    public ChainedAdHandler(AdInterceptor nextHandler, AdInfo3 adModel,
                            com.bytedance.sdk.component.bridge.event.EventSender eventSender,
                            Map<String, Object> params, String adSlotId) {
        this.adModel = adModel;
        this.nextHandler = nextHandler;
        this.eventSender = eventSender;
        this.params = params;
        this.adSlotId = adSlotId;
    }

    public static com.bytedance.sdk.component.bridge.event.EventSender getEventSender(ChainedAdHandler adHandler) {
        return adHandler.eventSender;
    }

    public static Map getParams(ChainedAdHandler adHandler) {
        return adHandler.params;
    }

    public static AdInterceptor getNextHandler(ChainedAdHandler adHandler) {
        return adHandler.nextHandler;
    }

    @Override
    public boolean intercept(Map<String, Object> data) {
        // The callback is registered before the result is checked. If the live manager calls
        // onResult, the next handler is asked there as well as in the final return when the result
        // is not 1 or 2.
        int result = LiveAdManager.getInstance().
                handleLiveAd(adModel, new LiveHandleCallback() {
            @Override
            public void onResult(int result) {
                boolean success = false;
                if (getNextHandler(ChainedAdHandler.this) != null) {
                     success = getNextHandler(ChainedAdHandler.this).intercept(data);
                }
                if (!success) {
                    getEventSender(ChainedAdHandler.this)
                            .send(getParams(ChainedAdHandler.this));
                }
            }
        }, adSlotId);
        // 1 and 2 mean the live flow took over the event
        if (result == 1 || result == 2) {
            dispatchAdEvent();
            return true;
        }
        return nextHandler != null && nextHandler.intercept(data);
    }

    /**
     * Does nothing when params is null. The callback entry must be an AdCallback that exposes a
     * PlayEventReporter, and a missing or non-Map state entry is replaced by an empty HashMap.
     */
    private void dispatchAdEvent() {
        if (params != null) {

            Object rawCallback = params.get(NativeDecoder.decodeString(new byte[]{}, 28));
            Object outState = params.get(NativeDecoder.decodeString(new byte[]{}, 239));

            if (rawCallback != null && rawCallback instanceof AdCallback) {
                AdCallback callback = (AdCallback) rawCallback;
                PlayEventReporter handler = callback.getComponent(
                        PlayEventReporter.class);
                if (handler != null) {
                    handler.handle(outState != null && outState instanceof Map ?
                            (Map) outState : new HashMap(), callback);
                }
            }

        }
    }
}
