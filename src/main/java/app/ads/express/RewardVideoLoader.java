/*
 * Loads and shows rewarded video ads through the ad SDK and keeps each loaded ad in adCache under
 * its request key. loadAd builds the ad slot from the AdRequest, its config values and the screen
 * size, then sends results back to the request through its callbacks. In bidding mode,
 * onRewardVideoCached reports the ecpm and waits for the agent's win or fail; otherwise it reports
 * success at once. showAd later takes the cached ad, reports a bidding win, wires the play and
 * reward callbacks, and shows it on the UI thread. removeAd and onAdLoss drop entries; onAdLoss
 * reports a bidding loss first.
 */
package app.ads.express;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.asset.cache.IntPair;
import app.config.loader.IniConfig;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.adapter.headline.HeadlineAdapter;
import com.deviceinfo.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频广告加载器
 */
public class RewardVideoLoader extends PluginPlaceholder {

    /**
     * Accepted image size for the ad slot; filled from the window size by initImageSize on the
     * first loadAd call, and zero before that.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Counts bidding requests between prime-rit settings when a nonzero mod value is configured;
     * reset to 0 each time the prime rit is applied.
     */
    public int retryCount;
    /**
     * Set once, from the code id of the first request whose config enables the prime flag, and
     * reused for every later slot of this loader.
     */
    public String primeRit;
    /**
     * Shared by all shown ads of this loader: set on video complete or reward verify, read and
     * cleared in onAdClose, and read in onSkippedVideo.
     */
    public boolean rewarded = false;
    /**
     * Maps AdRequest.getRequestKey() to the loaded ad; a duplicate key replaces the earlier ad,
     * and showAd, onAdLoss and removeAd all look up by this key.
     */
    public final SparseArray<TTRewardVideoAd> adCache;
    /**
     * Counts loadAd calls so that only the first one is deferred.
     */
    public int requestCount = 0;


    public RewardVideoLoader() {
        adCache = new SparseArray<>();
    }

    /**
     * The first call only measures the window and re-posts itself 2000 ms later, so requestCount
     * becomes 2 before any slot is built; every later call loads at once. The Handler binds to the
     * calling thread's Looper, so the first call must come from a thread that has one.
     */
    public void loadAd(final AdRequest request) {
        requestCount += 1;
        if (requestCount == 1) {
            initImageSize();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(request);
                }
            }, 2000);
            return;
        }
        //增加附加参数
        int orientation = TTAdConstant.VERTICAL;
        // Vertical unless the banner manager has no loads yet, in which case the slot asks for
        // horizontal.
        if (BannerManager.getInstance().getLoadCount() == 0) {
            orientation = TTAdConstant.HORIZONTAL;
        }
        JSONObject extraObj = new JSONObject();
        try {
            // The request id and placement travel to the SDK as the slot's media extra JSON; a
            // JSONException here only logs and leaves the object partly filled.
            extraObj.put(NativeDecoder.decode(new byte[]{}, 125), request.getRequestId());
            extraObj.put(NativeDecoder.decodeString(new byte[]{}, 199), request.getPlacement());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 244) + extraObj.toString());

        // The slot always uses a 500x500 express size, the device serial as user id and preload
        // load type; the fields below can add the prime rit and load sequence.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setUserID(DeviceInfo.getDeviceSerial())
                .setMediaExtra(extraObj.toString())
                .setOrientation(orientation)
                .setAdLoadType(TTAdLoadType.PRELOAD);

        // The prime settings come as a JSON string in the request config; an empty or missing
        // value skips this whole block and the slot is built without them.
        final String ritMagicNumber = NativeDecoder.decode(new byte[]{}, 255);
        String strHeadline = request.getConfigValue(ritMagicNumber);
        if (!TextUtils.isEmpty(strHeadline)) {
            try {
                JSONObject objHeadline = new JSONObject(strHeadline);
                int primeValue = objHeadline.getInt(NativeDecoder.decodeString(new byte[]{}, 234));
                // A missing mod key keeps modValue at 0, which applies the prime rit on every
                // request. A missing prime key throws to the outer catch and skips the block.
                int modValue = 0;
                try {
                    modValue = objHeadline.getInt(NativeDecoder.decode(new byte[]{}, 137));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (primeValue == 1) {
                    if (primeRit == null) {
                        primeRit = request.getCodeId();
                    }
                    // 主请求计数，达到 modValue 次才设置 prime rit
                    if (modValue == 0 || !request.isBidding() || ++retryCount >= modValue) {
                        if (request.isBidding()) {
                            Logger2.logInfo(HeadlineAdapter.TAG, request.getPlacement() + NativeDecoder.decodeString(new byte[]{}, 38) + modValue);
                        }
                        // The load sequence is read from the request config and parsed as an
                        // integer.
                        builder.setPrimeRit(primeRit);
                        builder.setAdloadSeq(Integer.valueOf(request.getConfigValue(NativeDecoder.decode(new byte[]{}, 99))));
                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 106) + primeRit + NativeDecoder.decode(new byte[]{}, 209) + request.getConfigValue(NativeDecoder.decode(new byte[]{}, 84)));
                        // Restarts the count so the next prime rit needs modValue more bidding
                        // requests.
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot adSlot = builder.build();

        // The ad-native object is created from the overlay manager's application context for each
        // load; results come back through the listener below.
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 101) + message);
                // Load failures pass the SDK code as a string and the message to the request;
                // nothing is cached.
                request.notifyError(String.valueOf(code), message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告物料加载成功的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 49) + request.getRequestKey());
                // When the ad's media extra holds a non-empty value under the checked key, a value
                // read from that map is copied onto the request as an extra before onLoaded.
                if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 38)))) {
                    String adKey = NativeDecoder.decodeString(new byte[]{}, 5);
                    String value = (String) ad.getMediaExtraInfo().get(adKey);
                    String key = NativeDecoder.decodeString(new byte[]{}, 120);
                    request.setExtra(key, value);
                }
                // In bidding mode the tracking event reads its value from the ad's media extra
                // map; otherwise it uses the request's ad id.
                request.onLoaded();
                //打通统计
                if (request.isBidding()) {
                    Inspent.tjEvent(request, "" + ad.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 53)));
                } else {
                    Inspent.tjEvent(request, "" + request.getAdId());
                }
                // Cached before the listener is attached, so showAd can find the ad even if later
                // steps fail.
                adCache.put(request.getRequestKey(), ad);

                assert ad != null;
                // Listener for the play-again flow: show and bar click are forwarded as onShown
                // and onClick, and both onVideoComplete and a verified onRewardVerify call
                // onReward. Close, error, skip and reward-arrived do nothing here.
                ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 236));
                        request.onShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 204));
                        request.onClick();
                    }

                    @Override
                    public void onAdClose() {
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 17));
                        request.onReward();

                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梉，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 38));
                        if (rewardVerify) {
                            request.onReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                    }

                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 95));
                if (request.isBidding()) {
                    if (ttRewardVideoAd != null) {
                        //设置聚合广告胜出
                        request.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onFail() {
                                if (adCache.get(request.getRequestKey()) != null) {
                                    // The loss price is the integer from the ad's media extra map
                                    // passed through AdConfigLoader.randomScale12; a missing or
                                    // non-Integer value there would fail the cast.
                                    adCache.get(request.getRequestKey()).loss((double) AdConfigLoader.randomScale12((Integer) adCache.get(request.getRequestKey()).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 126))), NativeDecoder.decode(new byte[]{}, 129), null);
                                }
                                adCache.remove(request.getRequestKey());
                            }

                            @Override
                            public void onWin() {
                                request.onSuccess();
                            }
                        });

                        //获取胜出价格
                        if (ttRewardVideoAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 28)) != null) {
                            // The ecpm is cast to Integer from the media extra map; if the checked
                            // entry is absent, the request gets an error with an empty code
                            // instead of a price.
                            request.setEcpm((Integer) ttRewardVideoAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 39)));
                        } else {
                            request.notifyError("", NativeDecoder.decode(new byte[]{}, 204));
                        }

                    } else {
                        // A null cached ad in bidding mode is reported as an error with an empty
                        // code.
                        request.notifyError("", NativeDecoder.decodeString(new byte[]{}, 121));
                    }
                } else {
                    request.onSuccess();
                }
            }

        });
    }

    /**
     * Reads the application window size as a pair; first is taken as width and second as height
     * for setImageAcceptedSize.
     */
    public void initImageSize() {
        IntPair info = app.asset.cache.DeviceInfo.getWindowSize(AdOverlayManager.getInstance().getApplication());
        imageWidth = info.getFirst();
        imageHeight = info.getSecond();
    }


    /**
     * 如果已经加载成功的广告，立刻丢弃
     */
    public void removeAd(AdRequest request) {
        // Drops the cached ad without reporting any bidding outcome, unlike onAdLoss.
        adCache.remove(request.getRequestKey());
    }


    /**
     * 显示已缓存的广告
     */
    public void showAd(final AdRequest request, final WebHost host) {
        // A bidding win is reported with the cached price scaled by randomScale085 before the host
        // check, so it is reported even when the host check below returns early.
        final TTRewardVideoAd ttRewardVideoAd = adCache.get(request.getRequestKey());
        if (request.isBidding() && ttRewardVideoAd != null) {
            //标记聚合广告胜出
            ttRewardVideoAd.win((double) AdConfigLoader.randomScale085((Integer) ttRewardVideoAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 8))));
        }
        if (ttRewardVideoAd != null) {
            // Without a host activity the method returns and the ad stays in adCache, so a later
            // showAd with the same key can still use it.
            if (host == null || host.getActivity() == null) {
                Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 33));
                return;
            }
            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 180));
            // Replaces any interaction listener on the ad with show-time handling. Showing
            // triggers onShown, the tracking show event and a report of the request's raw JSON.
            // Closing decides between reward and error using the shared rewarded flag.
            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    request.onShown();
                    Inspent.tjShowEvent(request);
                    //广告曝光后上报
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 147));
                    IniConfig.sendReport(request.getRawJson());
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 169) + ttRewardVideoAd.getInteractionType());
                    // Interaction type 3 additionally shows a short toast before the click is
                    // forwarded.
                    if (ttRewardVideoAd.getInteractionType() == 3) {
                        Toast.makeText(AdOverlayManager.getInstance().getApplication(), NativeDecoder.decodeString(new byte[]{}, 88), Toast.LENGTH_SHORT).show();
                    }
                    request.onClick();
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    // Only marks the reward here; onReward is sent on close so the request gets a
                    // single outcome after playback ends.
                    rewarded = true;
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 74));

                }

                @Override
                public void onVideoError() {
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 250));
                }

                //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梉，rewardName：奖励名称
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    // rewarded takes the verify result, so a failed verify after video completion
                    // clears the earlier true, and notifyRewardVerified runs either way.
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 201) + rewardVerify + NativeDecoder.decodeString(new byte[]{}, 102) + rewardAmount + NativeDecoder.decode(new byte[]{}, 164) + rewardName);
                    //标记激励视频已经验证
                    rewarded = rewardVerify;
                    request.notifyRewardVerified();
                }

                //视频播放关闭回调
                @Override
                public void onAdClose() {
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 214));

                    // Reward or error is reported before the cache entry is removed and before
                    // onClosed, and clearing rewarded here keeps it from carrying over to the next
                    // shown ad.
                    if (rewarded) {
                        request.onReward();
                        rewarded = false;
                    } else {
                        request.onError("", NativeDecoder.decodeString(new byte[]{}, 101));
                    }
                    adCache.remove(request.getRequestKey());
                    request.onClosed();
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 214) + isRewardValid + NativeDecoder.decode(new byte[]{}, 207) + rewardType);
                }

                //播放跳过回调
                @Override
                public void onSkippedVideo() {
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 156));
                    // A skip before any reward reports an error and shows a toast; onAdClose still
                    // reads rewarded afterwards.
                    if (!rewarded) {
                        request.onError("", NativeDecoder.decodeString(new byte[]{}, 202));
                        Toast.makeText(AdOverlayManager.getInstance().getApplication(), NativeDecoder.decode(new byte[]{}, 140), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Download events are only logged; active, idle and installed are ignored.
            ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 183));
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 165) + appName + NativeDecoder.decodeString(new byte[]{}, 187) + fileName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 175) + appName + NativeDecoder.decodeString(new byte[]{}, 116) + fileName);
                }

                @Override
                public void onIdle() {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
            final TTRewardVideoAd rewardVideoAd = ttRewardVideoAd;
            // Shows on the UI thread of the promo manager's last activity, which the host check
            // above does not cover.
            PromoManager.getInstance().getLastActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PromoManager activityManager = PromoManager.getInstance();
                    rewardVideoAd.showRewardVideoAd(activityManager.getLastActivity());
                }
            });
        } else {
            // No cached ad under this key: only logged, and the request gets no callback.
            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 51));
        }
    }

    /**
     * 竞价失败：通知广告竞败并移除缓存
     */
    public void onAdLoss(AdRequest request) {
        // Reports the loss only for bidding requests that still have a cached ad, with the same
        // randomScale12 price as the agent's onFail; the entry is removed in every case.
        if (request.isBidding() && adCache.get(request.getRequestKey()) != null) {
            adCache.get(request.getRequestKey()).loss((double) AdConfigLoader.randomScale12((Integer) adCache.get(request.getRequestKey()).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 52))), NativeDecoder.decodeString(new byte[]{}, 173), null);
        }
        adCache.remove(request.getRequestKey());
    }

}
