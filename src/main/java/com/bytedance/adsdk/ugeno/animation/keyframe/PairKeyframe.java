/*
 * Turns keyframes whose value is a two-element JSON array into two float tracks that run side by
 * side. The first element feeds startKeyframes and the second feeds endKeyframes, always at the
 * same fraction. createValuesHolders calls addKeyFrames first and then wraps both lists as
 * PropertyValuesHolder objects. Their names are the property name plus two different suffixes, and
 * both use a FloatEvaluator.
 */
package com.bytedance.adsdk.ugeno.animation.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.animation.PropertyType;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 每帧包含两个值的关键帧
 */
public class PairKeyframe extends BaseKeyframe {


    //结束关键帧
    private List<Keyframe> endKeyframes = new ArrayList<>();

    public PairKeyframe(Context context, BaseView view, String procedureName, Map<Float, String> allKeyframes) {
        super(context, view, procedureName, allKeyframes);
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {

        String typeStr = propertyType.getPropertyName();

        // This must run before the lists are turned into arrays below, or the holders would get no
        // frames.
        addKeyFrames();

        PropertyValuesHolder startHolder = PropertyValuesHolder.ofKeyframe(
                typeStr + StringDecryptor.decryptString(new byte[]{}, 48),
                startKeyframes.toArray(new Keyframe[0]));
        holders.add(startHolder);
        PropertyValuesHolder endHolder = PropertyValuesHolder.ofKeyframe(
                typeStr + StringDecryptor.decryptString(new byte[]{}, 58),
                endKeyframes.toArray(new Keyframe[0]));
        holders.add(endHolder);
        TypeEvaluator evaluator = createEvaluator();
        // createEvaluator always returns a FloatEvaluator here, so both holders interpolate as
        // plain floats.
        if (evaluator != null) {
            startHolder.setEvaluator(evaluator);
            endHolder.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public void addDefaultKeyframe() {
        //构建一帧的属性
        Keyframe startKeyframe = null;
        Keyframe endKeyFrame = null;
        // Only TRANSLATE and SCALE give a starting frame at fraction 0. It takes the first value
        // from the view's current X value and the second from its Y value. Any other type adds
        // nothing to either list.
        switch (propertyType) {
            case TRANSLATE:
                startKeyframe = Keyframe.ofFloat(0, view.getTranslationX());
                endKeyFrame = Keyframe.ofFloat(0, view.getTranslationY());
                break;
            case SCALE:
                startKeyframe = Keyframe.ofFloat(0, view.getScaleX());
                endKeyFrame = Keyframe.ofFloat(0, view.getScaleY());
                break;
        }
        if (startKeyframe != null) {
            startKeyframes.add(startKeyframe);
        }
        if (endKeyFrame != null) {
            endKeyframes.add(endKeyFrame);
        }
    }

    @Override
    public void addKeyframe(float fraction, String value) {
        //构建一帧的属性
        Keyframe startKeyframe;
        Keyframe endKeyFrame;
        JSONArray jsonArray;
        try {
            // Empty values are ignored, so no frame is added to either track.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            //将配置的属性解析成数组
            jsonArray = new JSONArray(value);
            // Only arrays of exactly two elements are used, such as "[10, 20]". This keeps both
            // lists the same length.
            if (jsonArray.length() != 2) {
                return;
            }

            //解析出开始值和结束值
            float startValue = (float) jsonArray.optDouble(0);
            float endValue = (float) jsonArray.optDouble(1);
            //该类型的值单位是dp,需要进行转换
            if (propertyType == PropertyType.TRANSLATE) {
                startValue = DensityUtils.dp2px(context, startValue);
                endValue = DensityUtils.dp2px(context, endValue);
            }
            startKeyframe = Keyframe.ofFloat(fraction, startValue);
            startKeyframes.add(startKeyframe);
            endKeyFrame = Keyframe.ofFloat(fraction, endValue);
            endKeyframes.add(endKeyFrame);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
