// Stand-in for the ad SDK's internal UgenoManager (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.ConfigEntry.BitmapCallback;
import com.bytedance.adsdk.ugeno.ConfigEntry.Callback;
import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.adsdk.ugeno.model.gesture.RatingHandler;
import com.bytedance.adsdk.ugeno.template.TemplateConfig;

public class UgenoManager {
    private static final UgenoManager INSTANCE = new UgenoManager();
    public static UgenoManager getInstance() { return INSTANCE; }
    public RatingHandler getRatingHandler() { return null; }
    public UgenoManager getImageLoader() { return null; }
    public TemplateConfig getTemplateConfig() { return null; }
    public void loadBitmap(Loader loader, String string, BitmapCallback bitmapCallback) {}
    public void loadImage(Object object, String string, Callback callback) {}
}
