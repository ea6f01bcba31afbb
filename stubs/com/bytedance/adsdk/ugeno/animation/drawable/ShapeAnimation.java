// Stand-in for the ad SDK's internal ShapeAnimation (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import com.bytedance.adsdk.ugeno.view.BaseView;
import java.util.List;
import org.json.JSONObject;

public class ShapeAnimation extends BaseAnimation {
    public ShapeAnimation() { super((com.bytedance.adsdk.ugeno.view.BaseView) null, (org.json.JSONObject) null);}
    public ShapeAnimation(BaseView baseView, JSONObject jsonObject) { super(baseView, jsonObject);}
    public void draw(Canvas canvas) {}
    public void onSizeChanged(int i, int i2) {}
    public void parseAttributes() {}
    public List<PropertyValuesHolder> createAnimators() { return null; }
}
