/*
 * Reveals the host view by erasing the part that is not yet shown and painting a gradient band
 * over the part already revealed. Progress comes from the container's getRubIn2 value, which runs
 * from 0 to 1. parseAttributes picks one of four direction strings, onSizeChanged stores the size
 * and builds a LinearGradient aimed for that direction, and draw uses all three on every frame.
 * The calls must come in that order, because draw needs width, height and gradient to be set.
 */
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.animation.PropertyType;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 遮罩动画
 */
public class RubInAnimation extends BaseAnimation {
    /**
     * Set to the CLEAR mode in draw, so any rect drawn with it erases the view's pixels under that
     * rect instead of painting.
     */
    private Paint paint = new Paint();
    /**
     * Paints the revealed strip with the direction's gradient. Its alpha is lowered during the
     * last tenth of the progress.
     */
    private Paint gradientPaint;
    private PorterDuffXfermode clearMode;
    private String direction;
    private View hostView;
    private LinearGradient gradient;
    private float width;
    private float height;
    /**
     * Reused on every frame to shift the gradient to the moving edge, so no Matrix is created
     * while drawing.
     */
    private Matrix matrix;

    public RubInAnimation(BaseView view, JSONObject json) {
        super(view, json);
        paint.setAntiAlias(true);
        hostView = container.getView();
        // A hardware layer gives the view its own off-screen buffer, so CLEAR removes only this
        // view's content and not what lies behind it.
        hostView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        gradientPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        List<PropertyValuesHolder> animators = new ArrayList<>();

        // Two holders are animated together from 0 to 1. The second one drives the RUB_IN
        // property.
        animators.add(PropertyValuesHolder.ofFloat(
                NativeDecoder.decodeString(new byte[]{}, 82), 0, 1));
        animators.add(PropertyValuesHolder.ofFloat(
                PropertyType.RUB_IN.getPropertyName(), 0, 1));
        return animators;
    }

    @Override
    public void parseAttributes() {
        // The result must equal one of the four strings checked in draw and onSizeChanged. Any
        // other value makes both methods do nothing.
        direction = json.optString(StringDecryptor.decryptString(new byte[]{}, 135), NativeDecoder.decodeString(new byte[]{}, 63));
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // At progress 0 nothing is erased, so the view shows in full.
            if (container.getRubIn2() > 0) {
                // Truncated to whole pixels. For example, a width of 400 and a progress of 0.25
                // give 100.
                int horizontalMoveDistance = (int) (width * container.getRubIn2());
                int verticalMoveDistance = (int) (height * container.getRubIn2());

                paint.setXfermode(clearMode);

                // The hash code picks a case, and equals then confirms it, because two different
                // strings can share a hash.
                switch (direction.hashCode()) {
                    case 108511772:
                        if (direction.equals(StringDecryptor.decryptString(new byte[]{}, 93))) {
                            // Erases from the moving edge to the right side. With the example
                            // values this clears x 100..400 and leaves 0..100 visible.
                            canvas.drawRect(horizontalMoveDistance, 0, width, height, paint);
                            // Moves the gradient built in onSizeChanged by the current distance,
                            // so the band follows the edge.
                            matrix.setTranslate(horizontalMoveDistance, height);
                            gradient.setLocalMatrix(matrix);
                            gradientPaint.setShader(gradient);
                            // 动画即将结束时，渐变条逐渐消失
                            if (container.getRubIn2() <= 1 && container.getRubIn2() > 0.9f) {
                                gradientPaint.setAlpha((int) (255 - container.getRubIn2() * 255));
                            }
                            // The visible strip from 0 to the edge gets the gradient band.
                            canvas.drawRect(0, 0, horizontalMoveDistance, height, gradientPaint);
                        }
                        break;
                    case 3317767:
                        if (direction.equals(NativeDecoder.decodeString(new byte[]{}, 233))) {
                            // The mirror of the case above: it erases 0..width-distance. With a
                            // width of 400 and a progress of 0.25 it clears 0..300, so 300..400 is
                            // revealed.
                            canvas.drawRect(0, 0, width - horizontalMoveDistance, height, paint);
                            matrix.setTranslate(width - horizontalMoveDistance, 0);
                            gradient.setLocalMatrix(matrix);
                            gradientPaint.setShader(gradient);
                            if (container.getRubIn2() <= 1 && container.getRubIn2() > 0.9f) {
                                gradientPaint.setAlpha((int) (255 - container.getRubIn2() * 255));
                            }
                            canvas.drawRect(width, height, width - horizontalMoveDistance, 0, gradientPaint);
                        }
                        break;
                    case -1383228885:
                        if (direction.equals(NativeDecoder.decodeString(new byte[]{}, 202))) {
                            // The vertical version: it erases from verticalMoveDistance down to
                            // the bottom, so the top strip is revealed first.
                            canvas.drawRect(0, verticalMoveDistance, width, height, paint);
                            matrix.setTranslate(0, verticalMoveDistance);
                            gradient.setLocalMatrix(matrix);
                            gradientPaint.setShader(gradient);
                            if (container.getRubIn2() <= 1 && container.getRubIn2() > 0.9f) {
                                gradientPaint.setAlpha((int) (255 - container.getRubIn2() * 255));
                            }
                            canvas.drawRect(0, 0, width, verticalMoveDistance, gradientPaint);
                        }
                        break;
                    case 115029:
                        if (direction.equals(StringDecryptor.decryptString(new byte[]{}, 139))) {
                            // Erases from the top down to height-distance, so the strip at the
                            // bottom appears first and grows upward.
                            canvas.drawRect(0, 0, width, height - verticalMoveDistance, paint);
                            matrix.setTranslate(0, height - verticalMoveDistance);
                            gradient.setLocalMatrix(matrix);
                            gradientPaint.setShader(gradient);
                            if (container.getRubIn2() <= 1 && container.getRubIn2() > 0.9f) {
                                gradientPaint.setAlpha((int) (255 - container.getRubIn2() * 255));
                            }
                            canvas.drawRect(width, height, 0, height - verticalMoveDistance, gradientPaint);
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            // Any failure in draw is logged instead of thrown, so a broken frame does not stop the
            // rendering pass. One example is a gradient that is still null.
            Logger2.logMessage(NativeDecoder.decodeString(new byte[]{}, 89), e.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        this.width = w;
        this.height = h;

        switch (direction.hashCode()) {
            case 108511772:
                if (direction.equals(StringDecryptor.decryptString(new byte[]{}, 86))) {
                    // Runs from transparent at (-width, 0) to white at (0, height). CLAMP carries
                    // the end colors past both ends.
                    gradient = new LinearGradient(-width, 0, 0, height, Color.TRANSPARENT,
                            Color.WHITE, Shader.TileMode.CLAMP);
                }
                break;
            case 3317767:
                if (direction.equals(StringDecryptor.decryptString(new byte[]{}, 188))) {
                    // A horizontal gradient, transparent at x = w and white at x = 0. draw later
                    // shifts it to width - distance.
                    gradient = new LinearGradient(w, 0, 0, 0, Color.TRANSPARENT,
                            Color.WHITE, Shader.TileMode.CLAMP);
                }
                break;
            case -1383228885:
                if (direction.equals(NativeDecoder.decodeString(new byte[]{}, 13))) {
                    // A vertical gradient that ends white at y = 0. draw shifts it down by
                    // verticalMoveDistance.
                    gradient = new LinearGradient(0, -height, 0, 0, Color.TRANSPARENT,
                            Color.WHITE, Shader.TileMode.CLAMP);
                }
                break;
            case 115029:
                if (direction.equals(StringDecryptor.decryptString(new byte[]{}, 15))) {
                    // A vertical gradient, transparent at the bottom and white at the top. draw
                    // shifts it to height - distance.
                    gradient = new LinearGradient(0, height, 0, 0, Color.TRANSPARENT,
                            Color.WHITE, Shader.TileMode.CLAMP);
                }
                break;
        }
    }
}
