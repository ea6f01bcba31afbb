/*
 * Holds a process-wide SDK source string in a mutable static field.
 */
package com.qq.e.ads.cfg;

public class SDKSrcConfig {
    public static String sdkSrc;

    public static String getSdkSrc() {
        return sdkSrc;
    }

    public static void setSdkSrc(String sdkSrc) {
        SDKSrcConfig.sdkSrc = sdkSrc;
    }
}
