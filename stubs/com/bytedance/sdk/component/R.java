// Stand-in for the ad SDK's internal R (not in the sources): only the members its callers use.
package com.bytedance.sdk.component;

public class R {

    public static class id {
        public static Object tt_ad_image_size;
    }
}
