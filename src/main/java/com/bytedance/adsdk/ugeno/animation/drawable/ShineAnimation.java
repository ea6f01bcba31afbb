/*
 * Sweeps a slanted band of light from left to right across the view, clipped to the view's rounded
 * rectangle. parseAttributes reads the band width and a color spec, which gives either a parsed
 * gradient or a three-stop fade built from one color. onSizeChanged records the size and the
 * rounded clip shape. On each frame, draw rebuilds the band's parallelogram and its LinearGradient
 * from the container's shine progress.
 */
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ShineAnimation extends BaseAnimation {
    // 闪光带旋转角度为30度，注意角度为弧度制
    private static final float ANGLE = (float) Math.toRadians(30);
    /**
     * The trig values are computed once. tan 30° is about 0.577 and sets how far the bottom of the
     * band lags behind its top.
     */
    private static final float TAN_ANGLE = (float) Math.tan(ANGLE);
    private static final float COS_ANGLE = (float) Math.cos(ANGLE);
    private static final float SIN_ANGLE = (float) Math.sin(ANGLE);

    private Path clipPath;
    //图形的path
    private Path shapePath;
    private Paint paint = new Paint();
    //闪光带颜色
    private int startColor;
    private int midColor;
    private float cornerRadius;
    private ColorUtils.GradientColor gradientConfig;
    /**
     * Set to false when a single color is given, so draw builds the start-mid-start gradient from
     * that color instead of the parsed one.
     */
    private boolean useShader = true;

    //闪光带宽度
    private int bandWidth;

    /**
     * The band width projected along the slant. It is used only to place the gradient's end point.
     */
    private float slantWidth;
    private int width;
    private int height;

    public ShineAnimation(BaseView container, JSONObject animationJson) {
        super(container, animationJson);
        paint.setAntiAlias(true);
        clipPath = new Path();
        cornerRadius = this.container.getDefaultRadius();
        shapePath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        String animationName = getAnimationName();
        PropertyValuesHolder animator = PropertyValuesHolder.ofFloat(animationName, 0, 1);
        List<PropertyValuesHolder> animators = new ArrayList<>();
        animators.add(animator);
        return animators;
    }

    @Override
    public void parseAttributes() {
        // The value is given in dp, defaults to 30 and is converted to pixels for the current
        // display density.
        bandWidth = (int) DensityUtils.dp2px(container.getView().getContext(),
                (float) json.optInt(StringDecryptor.decryptString(new byte[]{}, 83), 30));
        String miscColorStr = json.optString(StringDecryptor.decryptString(new byte[]{}, 230), NativeDecoder.decodeString(new byte[]{}, 197));
        // An empty color string falls back to the second default, so later parsing always gets
        // text.
        if (TextUtils.isEmpty(miscColorStr)) {
            miscColorStr = NativeDecoder.decodeString(new byte[]{}, 108);
        }
        // The prefix check decides the parsing. A matching string is read as a gradient, and
        // anything else is read as one color. That color becomes midColor, and deriveColor with 32
        // gives the color used at both ends.
        if (miscColorStr.startsWith(StringDecryptor.decryptString(new byte[]{}, 61))) {
            gradientConfig = ColorUtils.parseGradient(miscColorStr);
        } else {
            midColor = ColorUtils.parseColor(miscColorStr);
            startColor = ColorUtils.deriveColor(midColor, 32);
            useShader = false;
        }
        // For example, a band width of 60 px gives a slantWidth of about 51.96.
        slantWidth = COS_ANGLE * bandWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        try {
            if (container.getShine2() > 0) {

                //根据动画执行的进度计算图形左上角点的x坐标
                float leftTopOriginX = (width + width * TAN_ANGLE) * container.getShine2();
                //左下角点的x坐标
                float interceptB = leftTopOriginX - TAN_ANGLE * height;
                //依次连接左上、左下、右下、右上四个点
                shapePath.reset();
                shapePath.moveTo(leftTopOriginX, 0);
                shapePath.lineTo(interceptB, height);
                shapePath.lineTo(interceptB + bandWidth, height);
                shapePath.lineTo(leftTopOriginX + bandWidth, 0);
                shapePath.close();

                LinearGradient shader;
                // The gradient runs from the band's top-left corner along the 30° slant. In x it
                // spans slantWidth·cos30, which is about 0.75 of the band width.
                float endX = leftTopOriginX + slantWidth * COS_ANGLE;
                float endY = slantWidth * SIN_ANGLE;
                if (useShader && gradientConfig != null) {
                    // A new shader is made on every frame because its start point moves. The
                    // DrawAllocation suppression above covers this allocation.
                    shader = new LinearGradient(leftTopOriginX, 0, endX, endY, gradientConfig.colors, null, Shader.TileMode.CLAMP);
                } else {
                    shader = new LinearGradient(leftTopOriginX, 0, endX, endY, new int[]{startColor, midColor, startColor}, null, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);

                if (clipPath != null) {
                    // Limits the band to the rounded rectangle built in onSizeChanged, so it does
                    // not paint past rounded corners.
                    canvas.clipPath(clipPath, Region.Op.INTERSECT);
                }
                canvas.drawPath(shapePath, paint);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
        try {
            // Uses the container's default radius, read in the constructor, for both corner axes.
            clipPath.addRoundRect(new RectF(0, 0, w, h),
                    cornerRadius, cornerRadius, Path.Direction.CW);

        } catch (Throwable ignored) {
        }
    }
}
