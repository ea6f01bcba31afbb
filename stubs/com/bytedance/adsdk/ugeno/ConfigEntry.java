// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno;

import android.graphics.Bitmap;

public class ConfigEntry {

    public static class BitmapCallback {
        public void onLoaded(Bitmap bitmap) {}
    }

    public static class Callback {
        public void onLoaded(Bitmap bitmap) {}
    }
}
