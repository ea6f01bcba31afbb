/*
 * Shows a feed ad image inside a container with a fixed aspect ratio that fills the card's width,
 * loading only the ad's first image URL. The constructor turns off the compliance view and sets a
 * 4 dp corner radius before any view work. `initViews` clips the image container to its outline.
 * `loadImage` does all sizing and loading in a posted task, so that `getWidth()` is read after
 * layout.
 */
package com.kwad.components.ad.feed.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.utils.Task;

import java.util.List;

public final class BiserialImageView extends BaseFeedImageView {

    public BiserialImageView(@NonNull Context context) {
        super(context);
        setmIsShowComplianceView(false);
        setRadiusDp(4);
    }

    @Override
    public void initViews() {
        super.initViews();
        final View container = findViewById(R.id.ksad_feed_biserial_image);
        // `setClipToOutline` exists only from API 21 (Lollipop), so older devices skip the
        // clipping; the null check covers a layout that lacks this id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && container != null) {
            container.setClipToOutline(true);
        }
    }

    @Override
    public void loadImage() {
        // The task runs after the current layout pass, when `getWidth()` gives the measured width
        // rather than zero.
        mImageView.post(new Task() {
            @Override
            public void doTask() {
                ViewGroup.LayoutParams lp = mImageContainer.getLayoutParams();
                lp.width = getWidth();
                // The container is given the card's width and this ratio; how the height follows
                // from them is up to the container's own class.
                mImageContainer.setRatio(1.7857142f);
                mImageContainer.setLayoutParams(lp);
                final List<String> imageUrls = AdInfoHelper.getImageUrls(mAdInfo);
                // Only the first URL is used; with an empty list an error is logged and the image
                // view is left blank.
                if (imageUrls.size() > 0) {
                    KSImageLoader.loadFeeImage(mImageView, imageUrls.get(0),
                            mAdTemplate, mImageLoadListener);
                } else {
                    LogCenter.error(NativeDecoder.decodeString(new byte[]{}, 10),
                            NativeDecoder.decodeString(new byte[]{}, 71));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ksad_feed_biserial_image;
    }

    @Override
    public void setMargin(int adWebVideoPageShowSource) {
        // The white background is set only when the config flag check returns false; the int
        // argument is not read.
        if (!com.kwad.sdk.core.config.ConfigManager2.isFlagAm()) {
            setBackgroundColor(Color.WHITE);
        }

    }
}
