// Stand-in for the ad SDK's internal ClickHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import android.view.MotionEvent;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ClickHandler {
    public ClickHandler() {}
    public ClickHandler(Context context, ComponentNode componentNode) {}
    public boolean onTouch(ActionHandler actionHandler, BaseView<?> baseView, MotionEvent motionEvent) { return false; }

    public static class T {
    }
}
