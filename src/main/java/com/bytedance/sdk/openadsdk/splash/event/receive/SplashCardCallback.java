/*
 * Turns a generic Function call into SplashCardListener calls, using the same keys and codes that
 * SplashCardSender writes. The int under key -99999987 picks the event. Click and close carry no
 * payload, while the ready-to-show event wraps the converted object under key 0.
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
 * 开屏卡片开发者回调
 */
public class SplashCardCallback implements Function {

    private final CSJSplashAd.SplashCardListener cardListener;

    public SplashCardCallback(CSJSplashAd.SplashCardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public Object apply(Object data) {
        return dispatch((SparseArray) data);
    }

    public Object dispatch(SparseArray<Object> data) {
        // Only a null listener short-circuits here, and the data goes straight to ValueSetBuilder.
        if (cardListener == null) return null;
        ValueSet value = ValueSetBuilder.from(data).build();
        // Unlisted codes call nothing, and the method always returns null.
        switch (value.intValue(-99999987)) {
            case 112102:
                cardListener.onSplashCardClick();
                break;
            case 112103:
                cardListener.onSplashCardClose();
                break;
            case 121201:
                // Only this event reads key 0, which SplashCardSender fills only in
                // sendCardReadyToShow.
                SplashAdWrapper adWrapper = new SplashAdWrapper(AdObjectConverter.convert(value.objectValue(0, Object.class)));
                cardListener.onSplashCardReadyToShow(adWrapper);
                break;
        }
        return null;
    }
}
