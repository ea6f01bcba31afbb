// Stand-in for the ad SDK's internal InteractionSet (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.interaction;

import android.view.MotionEvent;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.model.CssListener;
import com.bytedance.adsdk.ugeno.view.BaseView;
import java.util.List;

public class InteractionSet extends ActionData {
    public void attach() {}
    public boolean onTouch(MotionEvent motionEvent) { return false; }
    public List<BaseInteraction> getInteractions(String string) { return null; }
    public void prepare() {}
    public void bindViews() {}
    public void bindEvents() {}
    public void applyInitialState() {}
    public static InteractionSet parse(BaseView<?> baseView, String string) { return null; }
    public void setListener(CssListener cssListener) {}
}
