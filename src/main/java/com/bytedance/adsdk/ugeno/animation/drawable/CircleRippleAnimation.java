/*
 * Draws a filled circle at the centre of the host view that grows and fades as the container's
 * getRipple2 progress rises from 0. createAnimators supplies one 0-to-1 float holder named after
 * the animation name. Until onSizeChanged runs, the centre is the origin and the radius is 0.
 */
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class CircleRippleAnimation extends BaseAnimation {
    private static final int defaultColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 235));
    private Paint paint;
    private int centerX;
    private int centerY;
    private int color;

    public CircleRippleAnimation(BaseView container, JSONObject json) {
        super(container, json);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder ripple = PropertyValuesHolder.ofFloat(getAnimationName(), 0f, 1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(ripple);
        return list;
    }

    @Override
    public void parseAttributes() {
        // The decoded key's colour is parsed with defaultColor as the fallback.
        color = ColorUtils.parseColor(json.optString(StringDecryptor.decryptString(new byte[]{}, 40)), defaultColor);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (container.getRipple2() > 0) {
                paint.setColor(color);
                // Alpha falls as progress rises: at 0.5 it is (int)(0.5 * 255) = 127, and at 1 it
                // reaches 0.
                paint.setAlpha((int) ((1 - container.getRipple2()) * 255));
                ((ViewGroup) container.getView().getParent()).setClipChildren(true);
                // The radius grows to twice the shorter half-side. For a 200x100 view the centre
                // is (100, 50), so at progress 1 the radius is 100.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * container.getRipple2(), paint);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Integer division: a width of 101 gives a centreX of 50.
        centerX = w / 2;
        centerY = h / 2;
    }
}
