/*
 * Reveals the view by erasing a shrinking part of it. Four shapes sweep from an edge, and a fifth
 * opens a circle from the center that grows with progress. parseAttributes reads a starting
 * progress and a shape string, and createAnimators animates from that start up to 1. onSizeChanged
 * keeps the first positive width and height. draw reads the container's stretch progress and
 * erases whatever lies outside the revealed area.
 */
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 按形状逐步清除遮罩
 */
public class StretchAnimation extends BaseAnimation {
    private float progress;
    private String shape;
    private float maskWidth;
    private float maskHeight;
    /**
     * Each dimension is kept only the first time a positive value arrives. Later size changes do
     * not change the mask size.
     */
    private boolean widthPending = true;
    private boolean heightPending = true;
    private Paint maskPaint = new Paint();
    private PorterDuffXfermode clearMode;
    private Path circlePath;
    private Path topDiffPath;
    private Path bottomDiffPath;

    public StretchAnimation(BaseView container, JSONObject animationJson) {
        super(container, animationJson);
        maskPaint.setAntiAlias(true);
        // A hardware layer gives the view its own buffer, so CLEAR erases only this view's pixels.
        this.container.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        circlePath = new Path();
        topDiffPath = new Path();
        bottomDiffPath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        String animationName = getAnimationName();
        // Starts from the parsed progress, so parseAttributes must run first, otherwise the
        // field's default of 0 is used. A start of 0.3 animates from 0.3 to 1.
        PropertyValuesHolder animator = PropertyValuesHolder.ofFloat(animationName, progress, 1);
        List<PropertyValuesHolder> animators = new ArrayList<>();
        animators.add(animator);
        return animators;
    }

    @Override
    public void parseAttributes() {
        progress = (float) json.optDouble(StringDecryptor.decryptString(new byte[]{}, 162), 0);
        shape = json.optString(StringDecryptor.decryptString(new byte[]{}, 103), StringDecryptor.decryptString(new byte[]{}, 91));
    }

    @Override
    public void draw(Canvas canvas) {
        // At progress 0 nothing is erased and the whole view is visible.
        if (container.getStretch2() > 0) {
            // Truncated to whole pixels. For example, a width of 200 and a progress of 0.4 give
            // 80.
            int horizontalMoveDistance = (int) (maskWidth * container.getStretch2());
            int verticalMoveDistance = (int) (maskHeight * container.getStretch2());
            maskPaint.setXfermode(clearMode);
            switch (shape.hashCode()) {
                case 108511772:
                    if (shape.equals(NativeDecoder.decodeString(new byte[]{}, 184))) {
                        // With the example values this erases x 80..200, so the left part grows as
                        // progress rises.
                        canvas.drawRect(horizontalMoveDistance, 0, maskWidth, maskHeight, maskPaint);
                    }
                    break;
                case 3317767:
                    if (shape.equals(StringDecryptor.decryptString(new byte[]{}, 172))) {
                        // The mirror sweep: it erases 0..width-distance, so the right part shows
                        // first.
                        canvas.drawRect(0, 0, maskWidth - horizontalMoveDistance, maskHeight, maskPaint);
                    }
                    break;
                case -1383228885:
                    if (shape.equals(NativeDecoder.decodeString(new byte[]{}, 56))) {
                        // Erases from the current distance down to the bottom, so the top shows
                        // first.
                        canvas.drawRect(0, verticalMoveDistance, maskWidth, maskHeight, maskPaint);
                    }
                    break;
                case 115029:
                    if (shape.equals(NativeDecoder.decodeString(new byte[]{}, 70))) {
                        canvas.drawRect(0, 0, maskWidth, maskHeight - verticalMoveDistance, maskPaint);
                    }
                    break;
                case -1364013995:
                    if (shape.equals(NativeDecoder.decodeString(new byte[]{}, 159))) {
                        circlePath.reset();
                        topDiffPath.reset();
                        bottomDiffPath.reset();
                        //绘制图片中间区域的圆形
                        //circlePath代表中间圆形的path
                        circlePath.addCircle(maskWidth / 2, maskHeight / 2, horizontalMoveDistance, Path.Direction.CW);
                        //通过差集的方式，绘制左右两侧区域，Path.Op.DIFFERENCE同时需要minSdkVersion19
                        topDiffPath.addRect(maskWidth / 2, 0, maskWidth, maskHeight, Path.Direction.CW);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Path.op exists only from API 19. Below that, each half stays a full
                            // rectangle, so the whole view is erased.
                            topDiffPath.op(circlePath, Path.Op.DIFFERENCE);
                        }
                        bottomDiffPath.addRect(0, 0, maskWidth / 2, maskHeight, Path.Direction.CW);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            bottomDiffPath.op(circlePath, Path.Op.DIFFERENCE);
                        }
                        // The two halves minus the circle together erase everything outside it.
                        canvas.drawPath(topDiffPath, maskPaint);
                        canvas.drawPath(bottomDiffPath, maskPaint);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Zero or negative sizes are skipped, so the first positive measurement is the one kept.
        if (w > 0 && widthPending) {
            maskWidth = w;
            widthPending = false;
        }
        if (h > 0 && heightPending) {
            maskHeight = h;
            heightPending = false;
        }
    }
}
