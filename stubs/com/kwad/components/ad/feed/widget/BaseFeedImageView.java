// Stand-in for the ad SDK's feed image card base (not in the sources): a FrameLayout holding the card's layout
// (getLayoutId) and an image in a ratio container; the ad it shows, the corner radius and whether the compliance view
// shows are kept for the card. Nothing binds an ad here, so loadImage() is left to callers.
package com.kwad.components.ad.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.RatioFrameLayout;

public abstract class BaseFeedImageView extends FrameLayout {
    protected final ImageView mImageView;
    protected final RatioFrameLayout mImageContainer;
    protected AdTemplate mAdTemplate;
    protected AdInfo mAdInfo;
    protected ImageLoadingListener mImageLoadListener;
    private int radiusDp;
    private boolean showComplianceView = true;

    public BaseFeedImageView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mImageContainer = new RatioFrameLayout(context);
        mImageView = new ImageView(context);
        mImageContainer.addView(mImageView);
        addView(mImageContainer);
        initViews();
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public abstract void loadImage();

    public void setMargin(int adWebVideoPageShowSource) {
    }

    public void setRadiusDp(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    public int getRadiusDp() {
        return radiusDp;
    }

    public void setmIsShowComplianceView(boolean show) {
        this.showComplianceView = show;
    }

    public boolean isShowComplianceView() {
        return showComplianceView;
    }
}
