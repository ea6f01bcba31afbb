/*
 * Loads one express-template draw-feed ad sized to the screen width and window height in dp, and
 * delivers the rendered view to the AdRequest wrapped in a NativeAdData. loadAd builds the slot
 * and starts the SDK load. ExpressLoadListener gets the result, reports failure or load success to
 * the request, attaches the video and interaction listeners, then calls render.
 * ExpressInteractionListener forwards clicks and impressions and, on render success, fills in the
 * view and size before calling onSuccess. The AdRequest is the only state shared across these
 * steps; the loader itself holds none.
 */
package app.ads.express;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;

import java.util.HashMap;
import java.util.List;

public class ExpressDrawAdLoader {

    /**
     * 销毁广告请求
     *
     * @param adRequest 要销毁的广告请求
     */
    public void destroy(AdRequest adRequest) {
        // The loader keeps no fields, so releasing the request is the whole teardown.
        adRequest.release();
    }

    /**
     * 加载模板广告
     *
     * @param adRequest 广告请求
     */
    public void loadAd(AdRequest adRequest) {
        // 获取广告容器的宽和高
        float width = ScreenUtils.getScreenWidthDp(AdOverlayManager.getInstance().getApplication());
        // Width is read from the application context, but height is read from the most recently
        // tracked activity, so the two sizes come from different sources.
        float height = ScreenUtils.getWindowHeightDp(PromoManager.getInstance().getLastActivity());
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 189) + width + StringDecryptor.decryptString(new byte[]{}, 147) + height);

        // The ad count is 1, and the listener only ever reads the first list element.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adRequest.getCodeId())
                // 模板广告需要设置期望个性化模板广告的大小，单位dp
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // A new TTAdNative is created for each call, and the listener keeps the request so every
        // callback reports to the request that started this load.
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadExpressDrawFeedAd(slot, new ExpressLoadListener(this, adRequest));
    }

    /**
     * 模板广告加载监听器
     */
    public static class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        /** 缓存加载广告依赖的对象 */
        private final AdRequest adRequest;

        public ExpressLoadListener(ExpressDrawAdLoader expressDrawAdLoader, AdRequest adRequest) {
            // Only the request is stored; the loader argument is not kept.
            this.adRequest = adRequest;
        }

        /**
         * 模板广告加载失败
         *
         * @param code    错误码
         * @param message 错误信息
         */
        @Override
        public void onError(int code, String message) {
            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 17) + message);
            // The numeric code is turned into text by concatenation, so code 5 becomes "5".
            adRequest.onLoadError(code + "", message);
        }

        /**
         * 接收广告返回值
         *
         * @param list 广告数据
         */
        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty result counts as a load error with an empty code, and the early
            // return means the request never gets onLoadSuccess for it.
            if (list == null || list.isEmpty()) {
                Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 33));
                adRequest.onLoadError("", NativeDecoder.decode(new byte[]{}, 33));
                return;
            }

            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 21));

            // This only marks the load as done. The request's final onSuccess comes later, from
            // onRenderSuccess, once a view exists.
            adRequest.onLoadSuccess();

            Context context = AdOverlayManager.getInstance().getApplication();
            final NativeAdData nativeAdData = new NativeAdData(context, adRequest);
            nativeAdData.setRenderType(NativeDecoder.decode(new byte[]{}, 5));

             final TTNativeExpressAd ad = list.get(0);
             // Copies one media-extra value into the request's extras only when the value under
             // the looked-up key is a non-empty string. The cast expects that value to be a
             // String.
             if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 128)))) {
                 adRequest.putExtra(NativeDecoder.decode(new byte[]{}, 3), (String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 90)));
             }
             // Every video callback is empty except onClickRetry, which only writes a debug log.
             ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

                 /** 视频播放完成回调 */
                 @Override
                 public void onVideoAdComplete() {

                 }

                 /** 视频播放失败回调 */
                 @Override
                 public void onVideoError(int errorCode, int extraCode) {

                 }

                 /** 视频播放开始回调 */
                 @Override
                 public void onVideoAdStartPlay() {

                 }

                 /** 视频播放暂停回调 */
                 @Override
                 public void onVideoAdPaused() {

                 }

                 /** 视频播放继续回调 */
                 @Override
                 public void onVideoAdContinuePlay() {

                 }

                 /** 视频进度更新回调 */
                 @Override
                 public void onProgressUpdate(long current, long duration) {

                 }

                 @Override
                 public void onClickRetry() {
                     Log.d(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 6));
                 }

                 /** 视频加载完成回调 */
                 @Override
                 public void onVideoLoad() {

                 }
             });
            // 允许打断视频播放
            ad.setCanInterruptVideoPlay(true);
            // The interaction listener keeps the load listener so it can reach adRequest. It also
            // keeps nativeAdData and the ad for use when rendering finishes.
            ExpressInteractionListener expressInteractionListener = new ExpressInteractionListener(this, nativeAdData, ad);
            ad.setExpressInteractionListener(expressInteractionListener);
            // The interaction listener is set before render(), so the render-result callbacks
            // below already have a receiver.
            ad.render();
        }

        /**
         * 模板广告交互监听器，监听广告点击状态
         */
        public static class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

            /** 持有的广告加载监听器 */
            private final ExpressLoadListener loadListener;
            /** 广告的数据对象 */
            private final NativeAdData nativeAdData;
            /** 模板广告 */
            private final TTNativeExpressAd expressAd;

            public ExpressInteractionListener(ExpressLoadListener expressLoadListener, NativeAdData nativeAdData, TTNativeExpressAd expressAd) {
                this.loadListener = expressLoadListener;
                this.nativeAdData = nativeAdData;
                this.expressAd = expressAd;
            }

            /**
             * 模板广告被点击时回调
             *
             * @param view 广告点击的 View
             * @param type 广告被点击的类型
             */
            @Override
            public void onAdClicked(View view, int type) {
                // The view and type are ignored; every click is forwarded to the request
                // unchanged.
                loadListener.adRequest.onClick();
            }

            /**
             * 模板广告展现时回调
             *
             * @param view 广告展现的 View
             * @param type 广告种类
             */
            @Override
            public void onAdShow(View view, int type) {
                // Each impression callback is forwarded to the request as onShown.
                loadListener.adRequest.onShown();
            }

            /** 渲染异常 */
            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            /**
             * 广告渲染成功
             *
             * @param view   渲染完成的广告视图
             * @param width  广告宽度
             * @param height 广告高度
             */
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 161) + width + StringDecryptor.decryptString(new byte[]{}, 250) + height);

                // The params map is changed in place, and each float is stored as text, so a width
                // of 320f becomes "320.0".
                HashMap<String, String> params = nativeAdData.getAdParam().getParams();
                params.put(StringDecryptor.decryptString(new byte[]{}, 65), String.valueOf(width));
                params.put(StringDecryptor.decryptString(new byte[]{}, 64), String.valueOf(height));
                // The rendered template view itself becomes the media view. The registrar binds no
                // extra views, so click reporting here relies on onAdClicked.
                nativeAdData.setMediaView(view);
                nativeAdData.setRegisterListener(new AdButtonType.AdViewRegistrar() {
                    @Override
                    public void registerAd(ViewGroup viewGroup, List<View> list, FrameLayout.LayoutParams layoutParams) {

                    }
                });
                // The media-extra check runs again after rendering, with the same non-empty-string
                // rule as at load time.
                if (expressAd != null && expressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) expressAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 203)))) {
                    loadListener.adRequest.putExtra(NativeDecoder.decode(new byte[]{}, 200), (String) expressAd.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 221)));
                }
                // onSuccess is called last, after the view, size params and extras are set, so the
                // request gets a fully filled NativeAdData.
                loadListener.adRequest.onSuccess(nativeAdData);
            }
        }
    }
}
