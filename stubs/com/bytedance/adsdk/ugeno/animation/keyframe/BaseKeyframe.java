// Stand-in for the ad SDK's internal ugeno keyframe base (not in the sources): the view, the animated property and
// the keyframes (fraction -> value) that a subclass turns into property-value holders.
package com.bytedance.adsdk.ugeno.animation.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.animation.PropertyType;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds a view, property type and fraction-to-value map; addKeyFrames passes each entry to
 * addKeyframe, or calls addDefaultKeyframe when the map is null or empty.
 */
public abstract class BaseKeyframe {
    protected final Context context;
    protected final BaseView view;
    protected final PropertyType propertyType;
    protected final Map<Float, String> keyframes;
    protected final List<PropertyValuesHolder> holders = new ArrayList<>();
    protected final List<Keyframe> startKeyframes = new ArrayList<>();

    public BaseKeyframe(Context context, BaseView view, String procedureName, Map<Float, String> keyframes) {
        this.context = context;
        this.view = view;
        this.propertyType = PropertyType.fromName(procedureName);
        this.keyframes = keyframes;
    }

    public abstract List<PropertyValuesHolder> createValuesHolders();

    public abstract void addDefaultKeyframe();

    public abstract void addKeyframe(float fraction, String value);

    public abstract TypeEvaluator createEvaluator();

    public void addKeyFrames() {
        if (keyframes == null || keyframes.isEmpty()) {
            addDefaultKeyframe();
            return;
        }
        for (Map.Entry<Float, String> keyframe : keyframes.entrySet()) {
            addKeyframe(keyframe.getKey(), keyframe.getValue());
        }
    }
}
