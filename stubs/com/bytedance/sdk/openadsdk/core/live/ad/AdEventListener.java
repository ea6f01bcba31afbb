// Stand-in for the ad SDK's live-ad handler interface (not in the sources): the calls its live handlers answer.
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.function.Function;

public interface AdEventListener {
    void setCallback(Function<SparseArray<Object>, Object> function);

    boolean isValidType(String imageUrls, int type);

    void onAdShown(AdInfo3 adInfo);

    void onPlayStart();

    long getElapsed();

    void onEvent(String placement, AdInfo3 adInfo, long traceId);
}
