package com.qq.e.ads.hybrid;

/** Stand-in for the GDT ad SDK (outside code, not available here): settings of a hybrid (web) ad. */
public class HybridADSetting {
}
