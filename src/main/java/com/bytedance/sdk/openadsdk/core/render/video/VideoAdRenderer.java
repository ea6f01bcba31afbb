/*
 * Handles a click on a rendered ad that leads to a video or a landing page. reportAdEvent gathers
 * the click context, a cached map and the video controller into one parameter map, gives it to a
 * PageLauncher and passes it to SettingsManager.reportEvent. isPlayable decides inline play: it
 * needs an allowed play state, a video view somewhere under contentView, and no video block from
 * the render context. The play-state check reads cachedFlag, playState and videoController, which
 * reportAdEvent assigns before calling isPlayable.
 */
package com.bytedance.sdk.openadsdk.core.render.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.fetch.cache.DataFetchRepository2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.clickfilter.AdCallback;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.core.webpage.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsManager;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class VideoAdRenderer extends BaseAdRenderer {
    /**
     * Looked up again in each reportAdEvent call; while it is null, the readiness checks report
     * false.
     */
    private VideoController videoController;
    /**
     * Refreshed from the cached map on each click when that map holds a Boolean; true rules out
     * inline play in isPlayStateAllowed.
     */
    private boolean cachedFlag;
    /**
     * 0 means not yet resolved; it is filled from AdUtils2.getPlayState once and then kept for
     * later clicks.
     */
    private int playState;

    private boolean getCachedFlag() {
        return cachedFlag;
    }


    /**
     * 判断是否可以播放视频
     */
    private boolean isPlayable() {
        //判断播放状态
        if (!isPlayStateAllowed())
            return false;

        //根据contentView判断
        if (!containsVideoView(contentView))
            return false;

        // A block flagged by the render context refuses play even when both earlier checks passed.
        if (renderContext.isVideoBlocked())
            return false;

        return true;
    }


    private boolean isValidVideoAd() {
        // Requires a reward-skip value of exactly 1 and a video ad; it is consulted only for the
        // play state 5 exception.
        return adInfo != null && adInfo.getRewardSkip() == 1 && AdInfo3.isVideoAd(adInfo);
    }

    /**
     * 查找是否含有视频对象
     */
    private boolean containsVideoView(View view) {
        if (view == null) {
            return false;
        }
        // Matches either the native video view class or one of several fixed view ids, which are
        // compared as they stand.
        if (view instanceof NativeVideoTsView) {
            return true;
        }

        if (view.getId() == 2114387961) {
            return true;
        }

        if (view.getId() == 2114387670) {
            return true;
        }
        if (view.getId() == 2114387957) {
            return true;
        }
        if (view.getId() == 2114387770) {
            return true;
        }

        if (view.getId() == 2114387692) {
            return true;
        }

        if (view.getId() == 2114387632) {
            return true;

        }

        // Depth-first search through the children that stops at the first match and returns false
        // when no view in the tree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (containsVideoView(child)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isPlayStateAllowed() {
        if (adInfo == null) {
            return false;
        }

        // A cached flag of true refuses inline play whatever the play state is.
        if (getCachedFlag()) {
            return false;
        }

        if (AdInfo3.isVideoAd(adInfo)) {
            if (playState == 0) {
                playState = AdUtils2.getPlayState(adInfo);
            }
            isVideoDataReady();
            isNetworkAllowed();
            isVideoLoaded();
            // State 5 is refused when the ad qualifies, the network is allowed, and the video is
            // neither data-ready nor loaded; otherwise states 1, 2 and 5 allow play, and any other
            // value, including an unresolved 0, refuses.
            if (playState == 5 && isValidVideoAd() && isNetworkAllowed() && !isVideoDataReady() && !isVideoLoaded()) {
                return false;
            }
            return playState == 1
                    || playState == 2
                    || playState == 5;
        }

        return false;
    }

    /**
     * Static accessor that lets the anonymous Runnable in reportAdEvent read contentView.
     */
    public static View getContentView(VideoAdRenderer videoAdRenderer) {
        return videoAdRenderer.contentView;
    }

    public boolean isVideoDataReady() {
        if (videoController == null)
            return false;
        return videoController.isDataReady();
    }


    public boolean isNetworkAllowed() {
        // Without ad info no network restriction applies.
        if (adInfo == null)
            return true;

        int adType = AdUtils2.getAdType(adInfo);
        int cached = SdkContext.getSettings().getNetworkMode(adType);
        // The mode comes from settings per ad type: 1 needs Wi-Fi, 2 accepts 3G, 4G or Wi-Fi, 3
        // always refuses, 5 accepts Wi-Fi or 4G, and any other value allows.
        switch (cached) {
            case 1:
                return NetworkUtils.isWifi(context);
            case 2:
                return NetworkUtils.is3G(context) || NetworkUtils.isWifi(context) || NetworkUtils.is4G(context);
            case 3:
                return false;
            case 5:
                return NetworkUtils.isWifi(context) || NetworkUtils.is4G(context);
            default:
                return true;
        }
    }

    public boolean isVideoLoaded() {
        if (videoController == null)
            return false;
        return videoController.isLoaded();
    }


    @Override
    public int reportAdEvent(Map<String, Object> extraInfo, AdCallback adCallback) {
        // Banner mode and beforeClick run ahead of any early return, so they still apply when no
        // URL is found.
        applyBannerMode(adInfo.getBannerMode());
        beforeClick();

        final BaseAdRenderer.AdInterceptor interceptor = renderContext.getInterceptor();
        // The interceptor is posted rather than called inline and receives this click's content
        // view and touch info; a null interceptor makes the task a no-op.
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (interceptor != null) {
                    interceptor.intercept(getContentView(VideoAdRenderer.this), renderContext.getTouchInfo());
                }
            }
        });

        Map<String, Object> reportExtra = renderContext.getEventExtra();
        String videoUrl = renderConfig.getTargetUrl();

        // Falls back to a decoded default when the config has no target URL; if that is empty too,
        // the method returns 0 without reporting or calling afterClick.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = StringDecryptor.decryptString(new byte[]{}, 42);
        }


        if (TextUtils.isEmpty(videoUrl)) {
            return 0;
        }
        reportExtra.put(NativeDecoder.decodeString(new byte[]{}, 248), 1);
        reportExtra.put(StringDecryptor.decryptString(new byte[]{}, 72), videoUrl);
        AdUtils2.registerJsBridges();
        //注入额外参数
        HashMap<String, Object> extraParam = new HashMap();
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 129), adInfo);
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 26), adCallback);
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 120), renderConfig.getPosition());
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 194), context);
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 139), renderContext.getEventTag());
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 117), renderContext.getSource());

        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 65), contentView);
        boolean isBannerMode = false;
        // A TextView whose text contains either decoded marker, or any Button (a TextView
        // subclass), counts as button-like for the click flag below.
        if (contentView instanceof TextView) {
            final CharSequence text = ((TextView) contentView).getText();
            if (text != null && (text.toString().contains(NativeDecoder.decodeString(new byte[]{}, 81))
                    || text.toString().contains(StringDecryptor.decryptString(new byte[]{}, 39)))) {
                isBannerMode = true;
            }

            if (contentView instanceof Button) {
                isBannerMode = true;
            }
        }
        // True when the view looked button-like or when the config marks the click as a button
        // click.
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 234), isBannerMode || renderConfig.isButtonClick());
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 69), extraInfo);
        AdExtraData adExtraData = renderContext.getExtraData();
        if (adExtraData != null) {
            extraParam.put(NativeDecoder.decodeString(new byte[]{}, 55), adExtraData);
            extraParam.put(StringDecryptor.decryptString(new byte[]{}, 59), adExtraData.getType());
            // The extra-data params go in after the fixed keys, so they overwrite any key that has
            // the same name.
            extraParam.putAll(adExtraData.getParams());
        }

        final DataFetchRepository2 cacheCenter = DataFetchRepository2.getInstance();
        // The cache key joins the ad's hash code with its placeholder tag; the returned map is
        // used without a null check by the remove and putAll calls below.
        Map<String, Object> tmpMap = cacheCenter.take(adInfo.hashCode() + adInfo.getPlaceholderTag());

        // The controller is looked up again on every click before isPlayable runs, so the
        // readiness checks see the current ad's controller.
        videoController = AdObjectFactory.getObject(adInfo.getBuildFallbackKey(), VideoController.class);
        // The flag entry is removed before putAll, so it never reaches extraParam as a raw key; a
        // value that is not a Boolean leaves the previous cachedFlag in place.
        Object temp = tmpMap.remove(NativeDecoder.decodeString(new byte[]{}, 172));
        if (temp instanceof Boolean) {
            cachedFlag = (boolean) temp;
        }

        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 18), isPlayable());
        // Cached entries overwrite earlier keys with the same name, while the three puts after
        // this line override the cache.
        extraParam.putAll(tmpMap);
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 106), false);
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 212), renderContext.isVideoBlocked());
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 235), renderContext.getExtraFlag());


        //判断是否需要弹出落地页
        final PageLauncher launcher = new PageLauncher(adInfo, context,
                renderContext.getEventTag(), renderContext.getSource());
        // Direct open is set only when inline play is not possible and the render context allows
        // it; isPlayable is evaluated a second time here.
        launcher.setDirectOpen(!isPlayable() && renderContext.isDirectOpenAllowed());
        launcher.setFromVideo(renderContext.isFromVideo());
        extraParam.put(NativeDecoder.decodeString(new byte[]{}, 48), false);
        launcher.setExtraParams(extraParam);

        // The activity type comes from the launcher's target activity, so it is computed after the
        // launcher is configured.
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 1), AdUtils2.getActivityType(launcher.getTargetActivity()));
        extraParam.put(StringDecryptor.decryptString(new byte[]{}, 160), renderConfig.isButtonClick());
        HashMap<String, Object> tmpAD = new HashMap<>();
        SettingsManager.reportEvent(adInfo, reportExtra, videoUrl, extraParam, renderContext.getEventTag(), tmpAD);

        // afterClick is reached only when a URL was found; the method returns 0 on both paths.
        afterClick();
        return 0;
    }

}
