/*
 * A text widget that can show an icon beside its text and swap text colour and background while
 * pressed. applyProperty only records values. render, after the parent renders, loads the icon
 * from a local drawable resource or asynchronously through the shared image loader, then places it
 * by drawablePosition. onTouchDown saves the current text colour and applies the pressed colour
 * and background; onTouchUp restores them, so the two are expected in pairs.
 */
package com.bytedance.adsdk.ugeno.widget.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.ConfigEntry;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.widget.text.TextBase;
import com.bytedance.adsdk.ugeno.widget.text.UGTextView;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;

import app.common.text.StringDecryptor;

public class TextWidget extends TextBase {
    /**
     * 图标来源：本地资源或网络图片
     */
    private String drawableSource;
    /**
     * 图标相对文字的位置
     */
    private String drawablePosition = NativeDecoder.decodeString(new byte[]{}, 211);

    private String imageTint;

    private String extraAttribute;

    /**
     * Set when the pressed-background property is parsed, whether the value was a gradient or a
     * plain colour.
     */
    private boolean hasDrawable;

    /**
     * Set only once a pressed text colour has been parsed; it gates the colour swap on touch.
     */
    private boolean textColorEnabled;
    private ColorUtils.Gradient colorStateList;
    private int colorValue;
    private int textColor;
    /**
     * Text colour captured on touch down so touch up can restore it. It stays 0 until the first
     * touch down.
     */
    private int upTextColor;

    public TextWidget(Context context) {
        super(context);
    }

    private void loadDrawable() {
        if (TextUtils.isEmpty(drawableSource)) {
            return;
        }
        ((UGTextView) view).setCompoundDrawables(null, null, null, null);
        // 本地资源
        if (drawableSource.startsWith(StringDecryptor.decryptString(new byte[]{}, 131))) {
            try {
                int imgId;
                // What remains after removing the decoded token is looked up by name as a drawable
                // id. Any failure in the lookup or loading leaves the text without an icon.
                String imgIdStr = drawableSource.replace(StringDecryptor.decryptString(new byte[]{}, 237), "");
                imgId = ResourceUtils.getDrawableId(context, imgIdStr);
                Drawable draw = DensityUtils.getDrawable(context, imgId);
                applyCompoundDrawable(draw);
            } catch (Throwable ignore) {
            }
            return;
        }
        // Other sources load through the shared image loader. A null bitmap is ignored, and the
        // drawable is applied through runOnMainThread rather than directly in the callback.
        UgenoManager.getInstance().getImageLoader().loadImage(loader, drawableSource,
                new ConfigEntry.Callback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        DensityUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                applyCompoundDrawable(drawable);
                            }
                        });
                    }
                });
    }

    @Override
    public void render() {
        super.render();
        loadDrawable();
        ((UGTextView) view).setGravity(Gravity.CENTER);
    }

    @Override
    public void onTouchDown() {
        super.onTouchDown();
        if (textColorEnabled) {
            // Read before the pressed colour is set, so the captured value is the colour shown
            // before the press.
            upTextColor = ((UGTextView) view).getCurrentTextColor();
            ((UGTextView) view).setTextColor(textColor);
        }
        if (hasDrawable) {
            // isPresented, set when the pressed background is parsed, picks the gradient list or
            // the solid colour.
            if (isPresented) {
                applyColorStateList(colorStateList);
            } else {
                setBackgroundColor(colorValue);
            }
        }
    }

    @Override
    public void onTouchUp() {
        super.onTouchUp();
        if (textColorEnabled) {
            ((UGTextView) view).setTextColor(upTextColor);
        }
        if (hasDrawable) {
            if (isPresented) {
                // Restores the inherited unpressed gradient or background colour, not a value
                // captured on touch down.
                applyColorStateList(upColorStateList);
            } else {
                setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void applyProperty(String key, String value) {
        super.applyProperty(key, value);
        if (key.equals(NativeDecoder.decodeString(new byte[]{}, 127))) {
            drawableSource = value;
        } else if (key.equals(NativeDecoder.decodeString(new byte[]{}, 183))) {
            extraAttribute = value;
        } else if (key.equals(StringDecryptor.decryptString(new byte[]{}, 0))) {
            drawablePosition = value;
        } else if (key.equals(NativeDecoder.decodeString(new byte[]{}, 207))) {
            imageTint = value;
        } else if (key.equals(StringDecryptor.decryptString(new byte[]{}, 149))
                || key.equals(NativeDecoder.decodeString(new byte[]{}, 1))) {
            textColor = ColorUtils.parseColor(value);
            textColorEnabled = true;
        } else if (key.equals(StringDecryptor.decryptString(new byte[]{}, 174))) {
            if (ColorUtils.isGradient(value)) {
                // The inherited isPresented flag is overwritten here, so the last
                // pressed-background value decides gradient versus solid.
                isPresented = true;
                colorStateList = ColorUtils.parseGradient(value);
            } else {
                colorValue = ColorUtils.parseColor(value);
                isPresented = false;
            }
            hasDrawable = true;
        }
    }

    private void applyCompoundDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Only three decoded positions place the icon at the top, right or bottom. Any other
        // value, including the default, puts it on the left, and intrinsic bounds size it to its
        // natural dimensions.
        if (drawablePosition.equals(NativeDecoder.decodeString(new byte[]{}, 75))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (drawablePosition.equals(StringDecryptor.decryptString(new byte[]{}, 71))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (drawablePosition.equals(StringDecryptor.decryptString(new byte[]{}, 53))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
