/*
 * Holds one animation keyframe: start and end values of type T, a start frame and an optional end
 * frame, and interpolators. It turns frames into progress within the composition. Progress values
 * and numeric values are computed lazily and cached in fields whose initial sentinel values mean
 * "not computed yet". getEndProgress builds on getStartProgress, and isInRange tests a progress
 * against both.
 */
package com.bytedance.adsdk.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.component.sdk.annotation.FloatRange;

import app.common.text.StringDecryptor;

public class Keyframe2<T> {
    // 绑定的动画组合，表示当前关键帧所属的动画
    private final LottieComposition composition;

    // 动画起始帧和结束帧的 progress 值（动画的进度，范围 0 到 1）
    private float cachedStartProgress = Float.MIN_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float and marks "not computed" for both progress
     * caches.
     */
    private float cachedEndProgress = Float.MIN_VALUE;

    // 起始值和结束值，表示动画的起始和结束状态，使用泛型 T 来存储数据
    public final T startValue;
    public T endValue;

    // 动画的插值器，通常用于控制关键帧间的过渡方式
    public final Interpolator interpolator;

    // 切线控制点，用于实现贝塞尔曲线的控制点，通常用于平滑的插值过渡
    public PointF inTangent, outTangent;

    // 其他插值器（如用于 X, Y 坐标的插值器），用于处理更复杂的插值情况
    public final Interpolator xInterpolator, yInterpolator;

    // 关键帧的起始帧和结束帧
    public final float startFrame;
    public Float endFrame;

    // 缓存起始和结束值为 float 类型的浮动点值，避免重复计算
    private float cachedStartFloat = -3987645.8F;
    /**
     * If a real value equals this sentinel, the cast is simply repeated on every call. The same
     * holds for the int sentinel below.
     */
    private float cachedEndFloat = -3987645.8F;

    // 缓存起始和结束值为 int 类型的整数值
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;

    // 构造函数：通过指定起始值、结束值、插值器和时间范围来创建关键帧
    public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    // 构造函数：使用 X、Y 方向各自的插值器和时间范围
    public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator,
                     Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    // 构造函数：复杂的插值控制，支持全部的插值参数
    public Keyframe2(LottieComposition composition, T startValue, T endValue,
                     Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                     float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    // 构造函数：起始值与结束值相同的静态关键帧
    public Keyframe2(T startAndEndValue) {
        this.composition = null;
        this.startValue = startAndEndValue;
        this.endValue = startAndEndValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        // A static keyframe has no composition, so its progress covers 0 to 1, the whole
        // animation.
        this.endFrame = Float.MAX_VALUE;
    }

    // 构造函数：使用起始值和结束值来创建关键帧
    private Keyframe2(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    // 判断当前关键帧是否为静态关键帧（即没有插值器）
    public boolean isHold() {
        // A keyframe with none of the three interpolators holds its start value instead of
        // interpolating.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    // 获取起始值的整数值，缓存并返回
    public int getStartIntValue() {
        // The cast throws ClassCastException when startValue is not an Integer, and unboxing a
        // null startValue throws NullPointerException.
        if (cachedStartInt == 784923401) {
            // 如果没有缓存，则从起始值转换为 int 类型
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    // 获取起始帧的进度（相对于动画的总持续时间），返回值为 0 到 1
    public float getStartProgress() {
        if (composition == null) {
            return 0; // 如果没有动画组合，返回进度值 0
        }
        // Example: a composition starting at frame 0 with 100 duration frames, and startFrame 25,
        // gives (25 − 0) / 100 = 0.25.
        if (cachedStartProgress == Float.MIN_VALUE) {
            // 计算起始进度值
            cachedStartProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    // 获取结束帧的进度（相对于动画的总持续时间），返回值为 0 到 1
    public float getEndProgress() {
        if (composition == null) {
            return 1; // 如果没有动画组合，返回进度值 1
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                // 如果结束帧为空，则结束进度为 1
                cachedEndProgress = 1f;
            } else {
                // 计算结束进度值
                float durationFrames = composition.getDurationFrames();
                // Example: startFrame 25, endFrame 75 and 100 duration frames give 0.25 + 50/100 =
                // 0.75. A null endFrame gives 1.
                float endProgress = getStartProgress() + ((endFrame - startFrame) / durationFrames);
                cachedEndProgress = endProgress;
            }
        }
        return cachedEndProgress;
    }

    // 将关键帧的值和帧信息转换为字符串表示
    @Override
    public String toString() {
        // Lists the start and end values, the frames and the interpolator, separated by fixed
        // labels from the two string helpers.
        return NativeDecoder.decodeString(new byte[]{},195) + startValue + NativeDecoder.decodeString(new byte[]{},171)
                + endValue + NativeDecoder.decodeString(new byte[]{},105) + startFrame +
                NativeDecoder.decodeString(new byte[]{},250) + endFrame + StringDecryptor.decryptString(new byte[]{},208) + interpolator + '}';
    }

    // 获取起始值的浮动值，缓存并返回
    public float getStartFloatValue() {
        if (cachedStartFloat == -3987645.8F) {
            // 如果没有缓存，则从起始值转换为 float 类型
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    // 获取结束值的浮动值，缓存并返回
    public float getEndFloatValue() {
        if (cachedEndFloat == -3987645.8F) {
            // 如果没有缓存，则从结束值转换为 float 类型
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    // 获取结束值的整数值，缓存并返回
    public int getEndIntValue() {
        if (cachedEndInt == 784923401) {
            // 如果没有缓存，则从结束值转换为 int 类型
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    // 判断给定的进度值是否在当前关键帧的范围内
    public boolean isInRange(@FloatRange(from = 0, to = 1) float progress) {
        // The range is half-open, so a progress equal to the end progress is excluded. Without a
        // composition the range is [0, 1), which excludes exactly 1.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    // 创建一个新的关键帧，通过指定起始值和结束值来创建
    public Keyframe2<T> of(T startValue, T endValue) {
        // This instance's state is not used. The new keyframe has no composition and no
        // interpolators, so it is a hold that spans the whole range.
        return new Keyframe2<>(startValue, endValue);
    }
}
