/*
 * Loads one native feed ad through BaiduNativeManager for an AdRequest and turns the first
 * returned NativeResponse into a NativeAdData whose media view is a video view or a shake
 * container. Each loaded response is kept in the responses map under the request's ad key. It is
 * removed when the host registers the ad's views, or by clearTimeOutAd on timeout, which in
 * bidding mode hands the map to reportBiddingFail. In bidding mode the data reaches
 * request.onSuccess only after the agent listener reports a win; otherwise onSuccess is called at
 * once. Registration wires exposure and click callbacks back to the request through posts on the
 * ad's root view.
 */
package ad.express;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorlebex.NetImageView;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.Inspent;
import com.drarefen.baidu.BaiduAdapter;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.BitmapUtils;
import app.asset.cache.Logger2;
import app.promo.host.PromoManager;
import ad.express.Res;

/**
 * buildParams and reportBiddingFail, called below without a qualifier, are inherited from
 * AdBidHelper.
 */
public class FeedAdLoader extends AdBidHelper {
    /**
     * Returns the data's existing media view unchanged when one is set; otherwise builds a
     * NetImageView from one randomly chosen image URL, falling back to the icon URL when the image
     * list is null or empty.
     */
    public static View createImageView(final NativeAdData data) {
        View adView = data.getMediaView();
        if (adView == null) {
            List<String> images = data.getImageUrls();
            String imgUrl;
            if (images != null && !images.isEmpty()) {
                // A fresh Random each call; with three URLs nextInt(3) yields 0, 1 or 2, so
                // repeated calls can show different images for the same ad.
                int index = new Random().nextInt(images.size());
                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 238) + images.size() + app.common.text.StringDecryptor.decryptString(new byte[]{}, 158) + index);
                imgUrl = images.get(index);
            } else {
                imgUrl = data.getIconUrl();
            }
            NetImageView imageView = new NetImageView(PromoManager.getInstance().getApplication());
            // FIT_XY stretches the image to fill the view's bounds without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(imgUrl);
            adView = imageView;
        }
        return adView;
    }

    /**
     * Used by the shake container below to build the content placed under the shake view.
     */
    public static View createView(final NativeAdData data) {
        return createImageView(data);
    }

    /**
     * Keyed by request.getAdKey(); holds a response from load until registerAd or clearTimeOutAd
     * removes it, or until it is handed to reportBiddingFail.
     */
    public SparseArray<NativeResponse> responses = new SparseArray<>();
    /**
     * Creates a new manager per call; every outcome arrives later through the FeedAdListener
     * callbacks.
     */
    public void loadFeedAd(final AdRequest request) {
        BaiduNativeManager mAdManager = new BaiduNativeManager(AdOverlayManager.getInstance().getApplication(), request.getPlacementId());
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();


        mAdManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse1) {
                // The int error code is reported as a string, so code 0 becomes "0".
                request.reportFailure(errorCode + "", message);
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 42) + message);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // markLoaded runs before the empty check, so a null or empty list, or a null first
                // item, returns with the request marked loaded but neither onSuccess nor
                // reportFailure called.
                request.markLoaded();
                if (list == null || list.size() <= 0 || list.get(0) == null) return;

                // Only the first response is used; any further responses in the list are ignored.
                final NativeResponse ad = list.get(0);
                // Bidding requests report the response's own ECPM level, and an empty level is
                // only logged; non-bidding requests report the request's configured price instead.
                if (request.isBidding()) {
                    if (TextUtils.isEmpty(ad.getECPMLevel())) {
                        Logger2.logDebugMessage(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 186));
                    } else {
                        Inspent.tjEvent(request, ad.getECPMLevel());
                    }
                } else {
                    Inspent.tjEvent(request, request.getPrice() + "");
                }
                // Stored before the data is built so that timeout and bidding-failure handling can
                // find the response by ad key.
                responses.put(request.getAdKey(), ad);

                final NativeAdData adData = new NativeAdData(AdOverlayManager.getInstance().getApplication(), request);
                adData.setDesc(ad.getDesc());
                adData.setTitle(ad.getTitle());
                adData.setIconUrl(ad.getIconUrl());
                // Asks for an 80 by 80 shake view; a non-null result later makes the shake
                // container the media view.
                View shakeView = ad.renderShakeView(80, 80, new NativeResponse.AdShakeViewListener() {
                    @Override
                    public void onDismiss() {
                        Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 230));
                    }
                });
                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 25) + (shakeView == null));
                // The logo is the bitmap resource Res.resId decoded and scaled to 30 by 30.
                adData.setLogo(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(AdOverlayManager.getInstance().getApplication().getResources(), Res.resId), 30, 30));

                List<String> images = new ArrayList<>();
                // A single image URL is accepted only if longer than five characters, so a
                // five-character value such as "a.jpg" is skipped.
                if (ad.getImageUrl() != null && ad.getImageUrl().length() > 5) {
                    Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 183));
                    images.add(ad.getImageUrl());
                    adData.setRenderType(app.common.text.StringDecryptor.decryptString(new byte[]{}, 46));
                }
                // A non-empty multi-picture list replaces the single image, and the render type
                // depends on whether that list holds exactly one URL.
                if (ad.getMultiPicUrls() != null && ad.getMultiPicUrls().size() > 0) {
                    images.clear();
                    for (String url : ad.getMultiPicUrls()) {
                        images.add(url);
                    }
                    Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 112));
                    adData.setRenderType(ad.getMultiPicUrls().size() == 1 ?
                            NativeDecoder.decode(new byte[]{}, 61) :
                            app.common.text.StringDecryptor.decryptString(new byte[]{}, 75));
                }
                // Images are added even when the list is empty.
                adData.addImages(images);
                // Video settings come after the image ones, so a video ad's render type overrides
                // any image render type set above.
                if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                    Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 93)+request.getVideoMode());
                    final XNativeView videoView = new XNativeView(AdOverlayManager.getInstance().getApplication());
                    videoView.setNativeItem(ad);
                    videoView.render();
                    // getVideoMode() is dereferenced here and must not be null; only a match with
                    // this one decoded value turns sound on, and any other mode leaves the video
                    // muted.
                    if(request.getVideoMode().equals(NativeDecoder.decode(new byte[]{}, 48))){
                        videoView.setVideoMute(false);
                    }else {
                        videoView.setVideoMute(true);
                    }
                    videoView.setShowProgress(true);
                    videoView.setProgressBarColor(Color.GRAY);
                    videoView.setProgressBackgroundColor(Color.BLACK);
                    videoView.setProgressHeightInDp(1);
                    adData.setMediaView(videoView);
                    adData.setRenderType(NativeDecoder.decode(new byte[]{}, 163));
                    // The view is rendered again each time it is attached to a window and paused
                    // when detached, so playback follows the view's visibility in the hierarchy.
                    videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            videoView.render();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            videoView.pause();
                        }
                    });
                    // These video callbacks only log; none of them reports to the request.
                    videoView.setNativeVideoListener(new INativeVideoListener(){

                        @Override
                        public void onCompletion() {
                            Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 50));
                        }

                        @Override
                        public void onError() {
                            Logger2.logInfo(BaiduAdapter.TAG,NativeDecoder.decode(new byte[]{}, 79));
                        }

                        @Override
                        public void onPause() {
                            Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 167));
                        }

                        @Override
                        public void onRenderingStart() {
                            Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 223));
                        }

                        @Override
                        public void onResume() {
                            Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 90));
                        }
                    });
                }
                // This block runs after the video block, so a shake container replaces a video
                // media view; because createView returns an existing media view, that video view
                // then becomes the container's clickable content instead of a NetImageView.
                if (shakeView != null) {
                    // Wrap the ad image and the shake view into one container that becomes the media view
                    View mShakeContainer = LayoutInflater.from(AdOverlayManager.getInstance().getTopActivity()).inflate(R.layout.layout_shake_container, null);
                    RelativeLayout shakeClickView = (RelativeLayout) mShakeContainer.findViewById(R.id.shake_click_view);
                    View imageLayout = mShakeContainer.findViewById(R.id.image_layout);
                    // The shake view is added at a fixed 240 by 240, centered in image_layout.
                    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(240, 240);
                    imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    shakeClickView.addView(createView(adData));
                    ((RelativeLayout) imageLayout).addView(shakeView, imageLayoutParams);
                    adData.setMediaView(mShakeContainer);
                }

                // The button label is one of two decoded texts, chosen by whether the ad needs an
                // app download.
                adData.setButtonText(ad.isNeedDownloadApp() ? NativeDecoder.decode(new byte[]{}, 200) : NativeDecoder.decode(new byte[]{}, 165));
                // Runs when the host binds the ad to its views; this is where the response leaves
                // the responses map.
                adData.setRegisterViewListener(new AdButtonType.AdRegisterCallback() {
                    @Override
                    public void registerAd(final ViewBinder viewBinder, List<View> cList, FrameLayout.LayoutParams layoutParams) {
                        final View adView = viewBinder.getRootView();
                        // Once shown, the response is no longer held, so a later clearTimeOutAd
                        // for this key finds nothing to remove.
                        responses.remove(request.getAdKey());
                        Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 240) + request.getAdKey());
                        Inspent.tjShowEvent(request);
                        // Integer.parseInt throws NumberFormatException if the ECPM level is not a
                        // plain integer; the parsed value passes through
                        // AdConfigLoader.randomScale085 before biddingSuccess.
                        if (request.isBidding() && ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                            int ecpm = AdConfigLoader.randomScale085(Integer.parseInt(ad.getECPMLevel()));
                            ad.biddingSuccess(buildParams(NativeDecoder.decode(new byte[]{}, 122), true, ecpm), null);
                        }
                        // The same list is passed as both the click views and the creative views.
                        ad.registerViewForInteraction(adView, cList, cList, new NativeResponse.AdInteractionListener() {
                            @Override
                            public void onADExposed() {
                                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 17));
                                // Request callbacks are posted to the root view so they run on
                                // that view's message queue rather than inside the SDK callback.
                                adView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        request.onShown();
                                    }
                                });
                            }

                            @Override
                            public void onADStatusChanged() {
                                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 216));
                            }

                            @Override
                            public void onAdClick() {
                                adView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        request.onClick();
                                    }
                                });
                                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 85));
                            }

                            @Override
                            public void onAdUnionClick() {
                                adView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        request.onClick();
                                    }
                                });
                                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 80));
                            }

                            // Exposure failures are not reported to the request.
                            @Override
                            public void onADExposureFailed(int i) {

                            }
                        });
                        // The close listener only logs; nothing is released here.
                        request.setCloseListener(new AdRequest.CloseListener() {
                            @Override
                            public void nativeClose() {
                                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 226));
                            }
                        });
                    }
                });
                // The media view is only set by the video or shake blocks, so an image-only ad
                // without a shake view ends here as a failure even when image URLs were found.
                if (adData.getMediaView() != null) {
                    if (request.isBidding()) {
                        // Render only after the bidding result arrives
                        request.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onFail() {
                                reportBiddingFail(responses, request);
                            }

                            @Override
                            public void onWin() {
                                request.onSuccess(adData);
                            }
                        });
                        if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                            // Unlike at registration, the ECPM given to the request is the parsed
                            // level without scaling; a non-numeric level throws here.
                            int ecpm = Integer.parseInt(ad.getECPMLevel());
                            request.setEcpm(ecpm);
                        } else {
                            // With no ECPM the request is reported as failed, while the agent
                            // listener set above stays in place.
                            request.reportFailure("", app.common.text.StringDecryptor.decryptString(new byte[]{}, 111));
                        }
                    } else {
                        request.onSuccess(adData);
                    }
                    Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 158));
                } else {
                    request.reportFailure("", app.common.text.StringDecryptor.decryptString(new byte[]{}, 194));
                    Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 113));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message, NativeResponse nativeResponse1) {
                // A no-fill result is reported the same way as a load failure, with the code
                // turned into a string.
                request.reportFailure(errorCode + "", message);
                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 7) + message);
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 53));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 67));
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 100));
            }
        });
    }

    /**
     * Delegates to request.release() and leaves the responses map untouched.
     */
    public void releaseAd(AdRequest request) {
        Logger2.logInfo(BaiduAdapter.TAG, app.common.text.StringDecryptor.decryptString(new byte[]{}, 94));
        request.release();
    }

    /**
     * Bidding requests go through reportBiddingFail with the whole map; other requests just drop
     * their entry, and removing a key that is absent does nothing in a SparseArray.
     */
    public void clearTimeOutAd(AdRequest request) {
        if (request.isBidding()) {
            reportBiddingFail(responses, request);
        } else {
            responses.remove(request.getAdKey());
        }
    }
}
