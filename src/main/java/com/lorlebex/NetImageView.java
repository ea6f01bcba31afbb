/*
 * An image view that loads its URL through Glide once per URL. It waits for layout so that the
 * view's size can set the target dimensions. setImageUrl stores the URL, clears urlApplied and
 * requests layout. The next onLayout claims the flag and starts a GIF load when imageType is 1, or
 * a center-cropped static load with a placeholder otherwise.
 */
package com.lorlebex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.DisplayUtil;
import com.bumptech.glide.Glide;
import app.ads.nativead.AdDrawableIds;

public class NetImageView extends AppCompatImageView {
    public int imageType;
    public String imageUrl = "";
    /**
     * Set to true by the first onLayout that starts a load for the current URL, and reset to false
     * by setImageUrl.
     */
    public final AtomicBoolean urlApplied = new AtomicBoolean(false);

    public NetImageView(@NonNull Context context) {
        super(context);
    }

    public NetImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Load each URL only once, after the first layout pass that follows setImageUrl.
        if (!urlApplied.compareAndSet(false, true)) {
            return;
        }
        int logicalWidth;
        int logicalHeight;
        // The fallback applies only when both sides are zero or less, for example before the view
        // is measured. It uses 360 by 640 dp converted to pixels.
        if (width <= 0 && height <= 0) {
            logicalWidth = DisplayUtil.dpToPx(getContext(), 360.0f);
            logicalHeight = DisplayUtil.dpToPx(getContext(), 640.0f);
        } else {
            // Otherwise the target is a square of the longer side, so a 300 by 200 layout gives
            // 300 by 300.
            logicalWidth = Math.max(width, height);
            logicalHeight = logicalWidth;
        }
        if (imageType == 1) {
            Glide.with(this)
                    .asGif()
                    .load(imageUrl)
                    .override(logicalWidth, logicalHeight)
                    .into(this);
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(AdDrawableIds.PLACEHOLDER)
                    .override(logicalWidth, logicalHeight)
                    .into(this);
        }
    }

    public void setImageType(int type) {
        this.imageType = type;
    }

    public void setImageUrl(String url) {
        // A null url throws here. An unchanged URL leaves both the current load and the flag as
        // they are.
        if (url.equals(imageUrl)) {
            return;
        }
        imageUrl = url;
        urlApplied.set(false);
        requestLayout();
    }
}
