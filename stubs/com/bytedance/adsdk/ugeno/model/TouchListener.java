// Stand-in for the ad SDK's internal TouchListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import android.view.MotionEvent;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class TouchListener {
    public Object adMeta;
    public Object adTag;
    public Object clickScene;
    public Object expressLoader;
    public void onTouchEvent(BaseView<?> baseView, MotionEvent motionEvent) {}
    public void onEvent(ComponentNode componentNode, ActionHandler.EventSource eventSource, ActionHandler.EventCallback eventCallback) {}
    public void onViewEvent(BaseView baseView, String string, ActionData.Info info) {}
    public void onTouch(BaseView baseView, MotionEvent motionEvent) {}

    public static class T {
    }
}
