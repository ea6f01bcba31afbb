package com.bytedance.sdk.openadsdk.core.view;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdBaseView {

    public static class ViewRegion {
        public Object height;
        public Object width;
        public Object x;
        public Object y;
    }
}
