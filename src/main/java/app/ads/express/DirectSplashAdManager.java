/*
 * Shows a full-screen splash ad from the ByteDance open ad SDK over the current activity.
 * showSplash finds or inflates an overlay layout, puts a banner view in its container, initialises
 * the SDK with the app id and then calls loadSplashAd. On render success the ad view replaces the
 * container's contents, and a listener logs and reports show, click and close events. Load
 * failure, render failure and close all go through dismissSplash, which removes the overlay and
 * notifies the callback. All of this runs against one shared instance whose public fields hold the
 * overlay views, the code id and the shown flag.
 */
package app.ads.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.adapter.headline.HeadlineAdapter;
import com.rkwh.ztztzs.R;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;

/**
 * Holds the state of one splash request at a time; a new showSplash overwrites codeId, rootLayout
 * and splashContainer.
 */
public class DirectSplashAdManager {

    /**
     * Taken from rootLayout in showSplash; render success clears it and adds the ad view.
     */
    public FrameLayout splashContainer;
    /**
     * While null, load and render outcomes are reported through AdRequest.reportEvent; once set,
     * dismissSplash notifies it through onClosed instead.
     */
    public AdRequest callback = null;
    /**
     * Null means no overlay is in place, and a rendered ad is then logged and dropped instead of
     * shown.
     */
    public RelativeLayout rootLayout = null;
    public String codeId = "";
    public boolean adShowing;
    /**
     * Set true by onSplashAdShow and reset to false by both showSplash and dismissSplash.
     */
    public boolean adShown = false; // 标记广告是否真正展示过

    public static DirectSplashAdManager instance;

    /**
     * The constructor itself publishes the object, so whichever instance was built last becomes
     * the shared one, even one built directly.
     */
    public DirectSplashAdManager() {
        instance = this;
    }

    /**
     * Relies on the constructor's side effect to fill instance, so the result of new is
     * deliberately not stored.
     */
    public static DirectSplashAdManager getInstance() {
        if(instance == null){
            new DirectSplashAdManager();
        }
        return instance;
    }

    /**
     * Teardown is posted to the main handler because it detaches views, which has to happen on the
     * UI thread.
     */
    public void dismissSplash(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 清理容器
                if (rootLayout != null) {
                    // The overlay is detached before rootLayout is cleared, so the next showSplash
                    // no longer finds R.id.cha and inflates a fresh layout.
                    ViewGroup parent = (ViewGroup) rootLayout.getParent();
                    if (parent != null) {
                        parent.removeView(rootLayout);
                    }
                    rootLayout = null;
                }
                adShowing = false;
                if (callback != null) {
                    if(adShown){
                        callback.onClosed();
                    }
                    callback.onClosed();
                }
                // Cleared after the callback runs, so the next request starts as not shown.
                adShown = false;
            }
        });
    }

    /**
     * Requests an ad sized to the full screen in pixels, with 100 px added to the height. For
     * example, a 1080 x 2400 px screen asks for 1080 x 2500.
     */
    public final void loadSplashAd(String aRandomCode,Activity activity) {
        // 1. 获取屏幕尺寸
        ScreenUtils.getScreenWidthDp(AdOverlayManager.getInstance().getApplication());
        int thdp = ScreenUtils.getScreenWidthPx(AdOverlayManager.getInstance().getApplication());
        int th = ScreenUtils.getTotalHeightPx(AdOverlayManager.getInstance().getApplication());
        ScreenUtils.pxToDp(AdOverlayManager.getInstance().getApplication(), th);

        // 2. 配置AdSlot（设置广告宽高）
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(aRandomCode)
                .setImageAcceptedSize(thdp, th + 100)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .build();

        // 3. 组件就绪，开始请求广告
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 181));
        // The native loader is created from the activity passed in, normally the last activity
        // from showSplash.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 143) + csjAdError.getCode() + NativeDecoder.decodeString(new byte[]{}, 70) + csjAdError.getMsg());
                // Failures are only reported here when no callback is set; either way
                // dismissSplash removes the overlay.
                if (callback == null) {
                    AdRequest.reportEvent(StringDecryptor.decryptString(new byte[]{}, 34),AdRequest.AdTag.FAIL,codeId);
                }
                dismissSplash();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Nothing is attached on load success; the view is only added once rendering
                // succeeds.
                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 238));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 37) + csjAdError.getMsg() + NativeDecoder.decodeString(new byte[]{}, 7) + csjAdError.getCode());
                if (callback == null) {
                    AdRequest.reportEvent(StringDecryptor.decryptString(new byte[]{}, 116),AdRequest.AdTag.FAIL,codeId);
                }
                dismissSplash();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // 4. 广告渲染成功，将广告视图放入容器
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 77) + csjSplashAd.getInteractionType());
                if (callback == null) {
                    AdRequest.reportEvent(StringDecryptor.decryptString(new byte[]{}, 239),AdRequest.AdTag.SUCCESS,codeId);
                }
                // 1. 清空容器（避免叠加多个广告视图）
                if ( csjSplashAd != null && rootLayout != null) {

                    View splashView = csjSplashAd.getSplashView();
                    // Clearing the container also removes the banner view that showSplash placed
                    // there.
                    splashContainer.removeAllViews();
                    // 5. 将广告视图添加到容器中
                    splashContainer.addView(splashView);

                    // 3. 设置广告交互监听（处理点击、关闭、展示）
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 212));
                            AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 184),AdRequest.AdTag.CLICK,codeId);
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 167));
                            // Closing the ad goes through the same teardown as a failure.
                            dismissSplash();
                        }

                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 219));
                            // Marks the ad as shown, which dismissSplash checks before calling
                            // onClosed.
                            adShown = true;
                            AdRequest.reportEvent(StringDecryptor.decryptString(new byte[]{}, 63),AdRequest.AdTag.SHOW,codeId);
                        }
                    });

                } else {
                    Logger2.logInfo(HeadlineAdapter.TAG,NativeDecoder.decodeString(new byte[]{}, 231)+(csjSplashAd == null)+ (rootLayout == null));
                }

            }
        }, 5000); // 超时时间（毫秒）
    }

    /**
     * Order matters: the overlay must be in place before loadSplashAd, because render success
     * drops the ad while rootLayout is null.
     */
    public void showSplash(String codeId1, String appId1, String campaignId1) {
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 110)+codeId1+NativeDecoder.decodeString(new byte[]{}, 200)+appId1+StringDecryptor.decryptString(new byte[]{}, 55)+campaignId1);
        codeId = codeId1;
        adShown = false; // 新请求来时先认为未展示
        // Reuses an overlay already in the last activity; otherwise one is inflated and added to
        // the overlay container at full size, since -1 is MATCH_PARENT.
        rootLayout = (RelativeLayout) PromoManager.getInstance().getLastActivity().findViewById(R.id.cha);
        if(rootLayout == null) {
            rootLayout = (RelativeLayout) View.inflate(PromoManager.getInstance().getLastActivity(), R.layout.lxf, null);
            AdOverlayManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 80)).addView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
        }

        splashContainer = rootLayout.findViewById(R.id.h8j);

        // The banner view fills the container until the ad renders and replaces it.
        View v = BannerManager.getInstance().createView(PromoManager.getInstance().getLastActivity(), false);
        if(v != null){
            splashContainer.addView(v);
        }

        splashContainer.setVisibility(View.VISIBLE);
        splashContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，防止穿透到下层界面
            }
        });
        rootLayout.setVisibility(View.VISIBLE);

        // The SDK is initialised with the given app id before the load request is made.
        AdInitHelper.getInstance().initAdSdk(appId1);

        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 217));

        loadSplashAd(codeId1, PromoManager.getInstance().getLastActivity());
    }

    /**
     * Static accessors read and write the instance's fields directly; each setter returns the
     * value it assigned.
     */
    public static boolean isAdShown(DirectSplashAdManager directSplashAdManager) {
        return directSplashAdManager.adShown;
    }

    public static boolean setAdShown(DirectSplashAdManager directSplashAdManager, boolean b) {
        return directSplashAdManager.adShown = b;
    }

    public static String getCodeId(DirectSplashAdManager directSplashAdManager) {
        return directSplashAdManager.codeId;
    }

    public static RelativeLayout getRootLayout(DirectSplashAdManager directSplashAdManager) {
        return directSplashAdManager.rootLayout;
    }

    /**
     * Setting null here makes a later render skip attaching the ad.
     */
    public static RelativeLayout setRootLayout(DirectSplashAdManager directSplashAdManager, RelativeLayout relativeLayout) {
        return directSplashAdManager.rootLayout = relativeLayout;
    }

    public static FrameLayout getSplashContainer(DirectSplashAdManager directSplashAdManager) {
        return directSplashAdManager.splashContainer;
    }

    /**
     * Returns the callback that decides between direct event reporting and onClosed notification.
     */
    public static AdRequest getCallback(DirectSplashAdManager directSplashAdManager) {
        return directSplashAdManager.callback;
    }
}
