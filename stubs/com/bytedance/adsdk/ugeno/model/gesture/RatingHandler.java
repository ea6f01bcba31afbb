// Stand-in for the ad SDK's internal RatingHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class RatingHandler {
    public RatingHandler.Session createSession(Context context, BaseView<?> baseView) { return null; }

    public static class Listener {
        public void onRatingChanged(int i) {}
    }

    public static class Session {
        public void release() {}
        public void setFontSize(float f) {}
        public void show() {}
        public void setListener(com.bytedance.adsdk.ugeno.model.gesture.RatingHandler.Listener listener) {}
    }

    public static class T {
    }
}
