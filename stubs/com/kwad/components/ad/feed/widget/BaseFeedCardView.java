// Stand-in for the ad SDK's feed ad card base (not in the sources): a frame that inflates its card layout
// (getLayoutId) and finds its views (initViews) when made, and takes the ad response to show (bindData: the first ad
// and its info). The SDK's feed-ad listener, dislike panel and download listener are not in the sources, so a click
// report, a dislike click and the download listener do nothing.
package com.kwad.components.ad.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.info.AdResultDataHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.KSFrameLayout;

public abstract class BaseFeedCardView extends KSFrameLayout {
    protected Context mContext;
    protected AdResultData mAdResultData;
    protected AdTemplate mAdTemplate;
    protected AdInfo mAdInfo;
    protected ApkDownloadHelper mDownloadHelper;

    public BaseFeedCardView(@NonNull Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void bindData(@NonNull AdResultData adResultData) {
        mAdResultData = adResultData;
        mAdTemplate = AdResultDataHelper.getAdTemplate(adResultData);
        mAdInfo = mAdTemplate == null ? null : AdTemplateHelper.getAdInfo(mAdTemplate);
    }

    public void notifyAdClick(int source) {
    }

    public void handleDislikeClick() {
    }

    public void initDownloadListener() {
    }
}
