/*
 * An image widget whose source becomes a full URL, built from a subclass-provided resolveUrl plus
 * a fixed decoded prefix. The parent renders it, then the view gets the colour filter and centred
 * fitting.
 */
package com.bytedance.adsdk.ugeno.widget.imagebase;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.widget.image.ImageWidget;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

public abstract class ImageBase extends ImageWidget {
    /**
     * The filter colour stays black until the decoded filter property arrives through
     * applyProperty.
     */
    private int filterColor = Color.BLACK;

    public ImageBase(Context context) {
        super(context);
    }

    public abstract String resolveUrl(String source);

    private String buildUrl(String source) {
        String url = resolveUrl(source);
        // An empty resolved URL yields an empty source rather than the bare prefix.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return NativeDecoder.decodeString(new byte[]{}, 110) + url;
        }
    }

    @Override
    public void render() {
        // source is overwritten in place, so a second render call passes the already-prefixed
        // value back through resolveUrl.
        source = buildUrl(source);
        super.render();
        ((RoundImageView) view).setColorFilter(filterColor);
        ((RoundImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

    @Override
    public String getWidgetType() {
        return NativeDecoder.decodeString(new byte[]{}, 13);
    }

    @Override
    public void applyProperty(String property, String value) {
        super.applyProperty(property, value);
        if (property.equals(NativeDecoder.decodeString(new byte[]{}, 49))) {
            filterColor = ColorUtils.parseColor(value);
        }
    }
}
