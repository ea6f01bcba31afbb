/*
 * Turns a native-ad load result into a bottom banner. Errors and unusable results are reported as
 * failures on the request. A usable first ad is copied into NativeAdData, wired for click
 * registration and the dislike dialog, and, while the loader is still active, attached to the host
 * page or to the last activity. The attached container is stored in the loader under the request
 * id, so removeAd can later detach it.
 */
package app.ads.express;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.view2.AdContainerView;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.ui.DisplayUtil;
import app.promo.host.PromoManager;
import app.common.text.StringDecryptor;

import java.util.List;

/**
 * 信息流广告加载回调
 */
public class NativeAdLoadListener implements TTAdNative.NativeAdListener {

    /**
     * DislikeListener and AdRegisterCallback read the request and the loader through these fields.
     */
    public final AdRequest request;
    public final NativeAdLoader loader;
    /**
     * May be null; the banner then goes into the last activity's content view instead.
     */
    public final WebHost host;

    public NativeAdLoadListener(NativeAdLoader loader, AdRequest request, WebHost host) {
        this.loader = loader;
        this.request = request;
        this.host = host;
    }


    @Override
    public void onError(int i, String s) {
        // The SDK's error code is turned into a string for the failure report.
        request.reportFail(String.valueOf(i),s);

        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 130)+i+NativeDecoder.decode(new byte[]{}, 195)+s);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {

        // onLoaded is reported before validation, so an empty result counts as a load followed by
        // a failure.
        this.request.onLoaded();

        if(list == null || list.size() == 0 || list.get(0)==null) {
            this.request.reportFail("",NativeDecoder.decode(new byte[]{}, 194));
            Logger2.logDebugMessage(HeadlineAdapter.TAG,StringDecryptor.decode(new byte[]{}, 205));
            return;
        }

        // Only the first ad is used; any further entries are ignored.
        final TTNativeAd ad = list.get(0);

        // The media extra value is copied into the request's extras only when the ad has a
        // non-empty value for it.
        if(ad!=null&&ad.getMediaExtraInfo()!=null&&!TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 52)))) {
            request.putExtra(StringDecryptor.decode(new byte[]{}, 62), (String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 28)));
            Logger2.log(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 162)+ (String) ad.getMediaExtraInfo().get(StringDecryptor.decode(new byte[]{}, 192)));
        }

        final NativeAdData nativeAdData = new NativeAdData(AdOverlayManager.getInstance().getApplication(),request);

        nativeAdData.setData(ad);
        nativeAdData.setLogo(ad.getAdLogo());
        nativeAdData.setTitle(ad.getTitle());
        nativeAdData.setDesc(ad.getDescription());
        nativeAdData.setButtonText(ad.getButtonText());

        // The icon URL falls back to the first image's URL; if neither exists, the load is
        // reported as failed before any view is built.
        if(ad.getIcon()!=null&&ad.getIcon().getImageUrl()!=null){
            nativeAdData.setIconUrl(ad.getIcon().getImageUrl());
        }else if(ad.getImageList() != null && ad.getImageList().size() > 0&&ad.getImageList().get(0)!=null) {
            nativeAdData.setIconUrl(ad.getImageList().get(0).getImageUrl());
        }else {
            request.reportFail("",StringDecryptor.decode(new byte[]{}, 165));
            Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 193));
            return;
        }

        // Passed to NativeAdData as the registrar through whose registerAd the ad's views are
        // registered with the SDK.
        AdRegisterCallback adRegisterCallback = new AdRegisterCallback(this,ad);

        nativeAdData.setRegisterListener(adRegisterCallback);

        //展示
        if(loader.isActive) {
            AdContainerView adContainerView = new AdContainerView(AdOverlayManager.getInstance().getApplication());
            adContainerView.renderView(nativeAdData,false,false);

            // The dislike dialog is bound to the last activity. The close button opens this dialog
            // instead of removing the ad, and removal happens only when the user selects a reason.
            TTAdDislike ttAdDislike = ad.getDislikeDialog(PromoManager.getInstance().getLastActivity());
            ttAdDislike.setDislikeInteractionCallback(new DislikeListener(this));


            adContainerView.setClickCloseListener(new AdContainerView.CloseClickListener() {
                @Override
                public void onCloseClick() {
                    ttAdDislike.showDislikeDialog();
                }
            });

            FrameLayout container = new FrameLayout(AdOverlayManager.getInstance().getApplication());

            // A full-width strip 50 dp tall, pinned to the bottom center; on a screen with density
            // 3.0 that is 150 px.
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(AdOverlayManager.getInstance().getApplication(),50));
            containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            container.addView(adContainerView,containerLayoutParams);

            if(host!=null) {
                host.attachView(container,NativeDecoder.decode(new byte[]{}, 54));
            }else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,-2);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The container parameters from above are reused here, so the banner keeps its 50
                // dp height and bottom placement.
                PromoManager.getInstance().getLastActivity().addContentView(container,containerLayoutParams);
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 67));
            }

            //缓存广告
            loader.containers.put(request.getId(),container);
            // Marked shown right after attaching; onAdShow marks it again when the SDK records the
            // impression.
            request.markShown();
        }


    }
}
