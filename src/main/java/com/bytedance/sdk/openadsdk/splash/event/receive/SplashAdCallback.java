/*
 * Turns a generic Function call into SplashAdListener calls. The incoming SparseArray is built
 * into a ValueSet, and the int under key -99999987 picks the event. The object under key 0 is
 * converted by AdObjectConverter and wrapped in a SplashAdWrapper before it reaches the listener.
 * The keys and event codes are the same ones SplashAdSender writes.
 */
package com.bytedance.sdk.openadsdk.splash.event.receive;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.wrapper.splash.AdObjectConverter;
import com.bytedance.sdk.openadsdk.adapter.wrapper.splash.SplashAdWrapper;

import java.util.function.Function;

import app.bridge.proto.value.builder.impl.ValueSetBuilder;

/**
 * 开屏广告开发者回调
 */
public class SplashAdCallback implements Function {

    /**
     * This field may be null; dispatch then ignores every event.
     */
    private final CSJSplashAd.SplashAdListener adListener;

    public SplashAdCallback(CSJSplashAd.SplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public Object apply(Object data) {
        // This is a raw cast, so a non-SparseArray argument throws ClassCastException, while a
        // null argument passes through to dispatch's null check.
        return dispatch((SparseArray) data);
    }

    public Object dispatch(SparseArray<Object> data) {
        // A missing listener or missing data makes the call a no-op that returns null.
        if (adListener == null || data == null) return null;
        ValueSet value = ValueSetBuilder.from(data).build();
        // Codes other than the three cases fall through without calling the listener, and every
        // path returns null.
        switch (value.intValue(-99999987)) {
            case 111101:
                adListener.onSplashAdShow(new SplashAdWrapper(AdObjectConverter.convert(value.objectValue(0, Object.class))));
                break;
            case 111102:
                adListener.onSplashAdClick(new SplashAdWrapper(AdObjectConverter.convert(value.objectValue(0, Object.class))));
                break;
            case 111103:
                // For the close event, the int under key 1 is passed on as the listener's second
                // argument.
                adListener.onSplashAdClose(new SplashAdWrapper(AdObjectConverter.convert(value.objectValue(0, Object.class))), value.intValue(1));
                break;
        }
        return null;
    }
}
