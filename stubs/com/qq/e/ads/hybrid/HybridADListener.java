package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK (outside code, not available here): hybrid (web) ad callbacks. */
public interface HybridADListener {
    void onError(AdError error);
}
