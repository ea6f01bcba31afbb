/*
 * Image component that renders into an UpieImageView. applyProperty records the scale type and an
 * auto-play flag from string attributes. After the base render, render parses the bound data JSON
 * into ad info. If parsing yields a result, it loads the image using a URL and cache key built
 * from that info and applies the recorded scale type. Because render reads imageScaleType, a scale
 * property must be applied before render to take effect.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.util.ParseUtils;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.media.ImageSourceBuilder;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

import app.common.text.StringDecryptor;

public class ImageComponent extends BaseView {
    /**
     * @see #parseScaleType(String)
     */
    public ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Parsed with false as the default passed to ParseUtils.
     */
    public boolean autoPlay;

    public ImageComponent(Context context) {
        super(context);
    }

    /**
     * Maps an attribute value to a ScaleType by exact, case-sensitive equality against fixed
     * names. Several names can map to the same type, and any value that matches none falls back to
     * FIT_XY. The value must be non-null because equals is called on it.
     */
    private ImageView.ScaleType parseScaleType(String value) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if (value.equals(NativeDecoder.decodeString(new byte[]{}, 203))
                || value.equals(NativeDecoder.decodeString(new byte[]{}, 149))) {
            scaleType = ImageView.ScaleType.FIT_XY;
        } else if (value.equals(StringDecryptor.decryptString(new byte[]{}, 227))) {
            scaleType = ImageView.ScaleType.FIT_START;
        } else if (value.equals(StringDecryptor.decryptString(new byte[]{}, 237))
                || value.equals(StringDecryptor.decryptString(new byte[]{}, 171))) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        } else if (value.equals(StringDecryptor.decryptString(new byte[]{}, 3))) {
            scaleType = ImageView.ScaleType.CENTER;
        } else if (value.equals(NativeDecoder.decodeString(new byte[]{}, 41))
                || value.equals(NativeDecoder.decodeString(new byte[]{}, 56))) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else if (value.equals(StringDecryptor.decryptString(new byte[]{}, 42))) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        } else if (value.equals(StringDecryptor.decryptString(new byte[]{}, 166))) {
            scaleType = ImageView.ScaleType.FIT_END;
        }
        return scaleType;
    }

    @Override
    public void render() {
        super.render();
        // If the data does not parse into ad info, no image is loaded and the scale type is not
        // applied on this render.
        AdInfo3 adInfo = AdParser.parse(dataJson);
        if (adInfo != null) {
            ((UpieImageView) this.view).loadImage(ImageSourceBuilder.buildUrl(adInfo, this.dataJson), ImageSourceBuilder.buildKey(adInfo));
            ((UpieImageView) view).setScaleType(this.imageScaleType);
        }
    }

    /**
     * createView delegates here, which is why render can cast view to UpieImageView.
     */
    public UpieImageView applyTransforms() {
        return new UpieImageView(this.context, null, null);
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    @Override
    public void applyProperty(String name, String value) {
        // Null or empty names are dropped before the base class sees them.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The base class handles shared attributes first. The checks below only add image-specific
        // ones, so one name can affect both.
        super.applyProperty(name, value);
        if (name.equals(StringDecryptor.decryptString(new byte[]{}, 146))
                || name.equals(NativeDecoder.decodeString(new byte[]{}, 212))) {
            this.imageScaleType = parseScaleType(value);
        } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 203))) {
            this.autoPlay = ParseUtils.parseBoolean(value, false);
        }
    }
}
