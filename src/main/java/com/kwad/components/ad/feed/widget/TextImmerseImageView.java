/*
 * A feed card that shows the ad description, the first ad image, a logo and a dislike button. It
 * routes every click through one handler. `bindData` fills the views from the bound
 * `AdResultData`, attaches click detectors to the three children and a plain listener to the card,
 * and sets up download listening for download ads. `initViews` must have run first so the fields
 * are set. `onClick`, `onViewClick` and `onSecondaryClick` map the clicked view to a source code
 * for `handleClick`. That method treats the dislike button on its own and otherwise reports the
 * click and decides what to open.
 */
package com.kwad.components.ad.feed.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.feed.FeedDownloadActivityProxy;
import com.kwad.components.core.action.click.ClickActionHandler;
import com.kwad.components.core.action.click.ClickActionParams;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.widget.RatioFrameLayout;
import com.kwad.sdk.widget.ViewClickDetector;

import java.util.List;

public final class TextImmerseImageView extends BaseFeedCardView implements View.OnClickListener,
        com.kwad.sdk.widget.ViewClickCallback {

    private TextView descView;
    private ImageView imageView;
    private ImageView dislikeView;
    private KsLogoView mLogoView;

    public TextImmerseImageView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onViewClick(View v) {
        onClick(v);
    }

    @Override
    public void onSecondaryClick(View v) {
        if (com.kwad.sdk.core.response.info.AdTemplateInfoHelper.isSecondaryEventEnabled(mAdTemplate)) {
            // Secondary clicks count only when the template enables them, and they always report
            // source 153.
            handleClick(v, 153);
        }
    }

    @Override
    public void initViews() {
        ((RatioFrameLayout) findViewById(R.id.ksad_container)).setRatio(0.56f);
        descView = (TextView) findViewById(R.id.ksad_ad_desc);
        imageView = (ImageView) findViewById(R.id.ksad_ad_image);
        dislikeView = (ImageView) findViewById(R.id.ksad_ad_dislike);
        mLogoView = (KsLogoView) findViewById(R.id.ksad_feed_logo);
    }

    @Override
    public void bindData(@NonNull AdResultData adResultData) {
        super.bindData(adResultData);
        descView.setText(com.kwad.components.ad.feed.FeedAdHelper.getAdDescription(mAdTemplate));
        List<String> imgUrlList = AdInfoHelper.getImageUrls(mAdInfo);
        mLogoView.bindAdTemplate(mAdTemplate);
        if (imgUrlList.size() > 0) {
            // Only the first image URL is used; the text and logo are bound either way.
            KSImageLoader.loadImage(imageView, imgUrlList.get(0), mAdTemplate);
        } else {
            // With no image URL, an error is logged and the image view stays empty.
            com.kwad.sdk.core.log.LogCenter.error(StringDecryptor.decryptString(new byte[]{}, 248), NativeDecoder.decodeString(new byte[]{}, 107));
        }
        com.kwad.sdk.commons.ui.UiHelper.setupChildViews(this, descView, imageView, dislikeView);
        // Each child gets a detector that calls back into `onViewClick` or `onSecondaryClick`; the
        // card itself uses plain `onClick` through `setOnClickListener`.
        new ViewClickDetector(getContext(), descView, this);
        new ViewClickDetector(getContext(), imageView, this);
        new ViewClickDetector(getContext(), dislikeView, this);
        setOnClickListener(this);
        // The download listener is set up only for download ads, the same case in which
        // `handleClick` opens the download page.
        if (com.kwad.sdk.core.response.info.AdInfoHelper.isAdOperationDownload(mAdInfo)) {
            initDownloadListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ksad_feed_text_immerse_image;
    }


    @Override
    public void onClick(View v) {
        // Source codes: the description gives 25, the image 100, and any other view, including the
        // card itself, 35; the dislike button ignores its code.
        handleClick(v, v == descView ? 25 : v == imageView ? 100 : 35);
    }

    private void handleClick(View v, int adWebVideoPageShowSource) {
        if (v == dislikeView) {
            handleDislikeClick();
        } else {
            // If the click handler returns 1, the click is reported and nothing else opens.
            // Otherwise download ads open the download page with `mDownloadHelper`, and all other
            // ads open the web page. Every path except dislike calls `notifyAdClick` before
            // anything is launched.
            if (ClickActionHandler.handle(new ClickActionParams.Builder(getContext()).setAdTemplate(mAdTemplate), 1) == 1) {
                notifyAdClick(adWebVideoPageShowSource);
            } else if (com.kwad.sdk.core.response.info.AdInfoHelper.isAdOperationDownload(mAdInfo)) {
                notifyAdClick(adWebVideoPageShowSource);
                FeedDownloadActivityProxy.launch(mContext, mAdTemplate, mDownloadHelper);
            } else {
                notifyAdClick(adWebVideoPageShowSource);
                AdWebViewActivityProxy.launch(getContext(), mAdTemplate);
            }
        }
    }
}
