// Stand-in for the ad SDK's internal TouchListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import android.view.MotionEvent;
import com.bytedance.adsdk.ugeno.view.BaseView;

public interface TouchListener {
    void onTouch(BaseView baseView, MotionEvent motionEvent);
}
