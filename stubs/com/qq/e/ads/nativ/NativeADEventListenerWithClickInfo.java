package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK (outside code, not available here): native ad events with the clicked view. */
public interface NativeADEventListenerWithClickInfo extends NativeADEventListener {
    void onADClicked(View view);

    @Override
    default void onADClicked() {
    }
}
