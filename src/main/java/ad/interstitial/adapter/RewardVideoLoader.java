/*
 * Loads and plays rewarded video ads through the SDK's RewardVideoAD, one ad per AdRequest id.
 * queueAd either starts a load at once or parks the request in pendingAds when a loaded ad already
 * comes from the same position id. loadAd builds the ad with a listener that moves the request
 * through its loaded, priced, shown, rewarded and closed steps. showLoadedAd takes the cached ad
 * out of loadedVideos, stores the showing request in the shared listener field and plays the ad; a
 * close or a load error takes the next pending request and queues it.
 */
package ad.interstitial.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.deviceinfo.DeviceInfo;

import java.lang.reflect.Field;
import java.util.Map;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends AdCallback {

    /**
     * The request now being shown, set only by showLoadedAd. The display callbacks (expose,
     * reward, close, click) report to it, and it may differ from the request the ad was loaded
     * for.
     */
    public AdRequest listener;

    /**
     * Set by the completion callback, the reward callback or one kind of display error; onADClose
     * reads it to choose between a closed report and a show-failed report. All ads share it, so
     * showLoadedAd clears it before each show.
     */
    private boolean rewarded = false;

    //加载器视频广告
    private final SparseArray<RewardVideoAD> loadedVideos = new SparseArray<>();
    //等待队列
    private final SparseArray<AdRequest> pendingAds = new SparseArray<>();

    /**
     * 反射获取视频加载来源
     */
    private String findStringField(RewardVideoAD adObj) {
        // Walks the fields declared on the ad's own class, opens each one with setAccessible and
        // returns the first value that is a String; queueAd compares this value with a request's
        // position id. Returns null when no field holds a String or when reflection fails, and
        // logs the failure.
        try {
            Class<?> clazz = adObj.getClass();
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                Field privateField = clazz.getDeclaredField(field.getName());
                privateField.setAccessible(true);
                Object value = privateField.get(adObj);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        } catch (NoSuchFieldException e) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 204), StringDecryptor.decryptString(new byte[]{}, 12) + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 167), StringDecryptor.decryptString(new byte[]{}, 143) + e.getMessage());
        }
        return null;
    }

    /**
     * 加载视频
     */
    public void loadAd(final AdRequest request) {
        if (request != null) {
            request.markLoading();
        }
        // The listener captures this request: the load callbacks act on request, while the display
        // callbacks act on the listener field.
        final RewardVideoAD rewardVideoAD = new RewardVideoAD(AdOverlayManager.getInstance().getApplication(), request.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 140), NativeDecoder.decodeString(new byte[]{}, 167) + request.getId());
                // The ad is looked up by id because the listener is created before the ad exists;
                // it was put into loadedVideos before loadAD, so it is missing only if something
                // removed it first.
                RewardVideoAD mRewardVideoAD = loadedVideos.get(request.getId());
                if (mRewardVideoAD != null && mRewardVideoAD.getExtraInfo() != null
                        && !TextUtils.isEmpty((String) mRewardVideoAD.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 219)))) {
                    request.putExtra(NativeDecoder.decodeString(new byte[]{}, 14), (String) mRewardVideoAD.getExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 81)));
                }
                request.onLoaded();
                if (mRewardVideoAD != null) {
                    String appId = mRewardVideoAD.getApkInfoUrl();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 34), NativeDecoder.decodeString(new byte[]{}, 251) + appId);
                    // Bidding requests report the SDK's ECPM as the price, and other requests
                    // report their own fixed price.
                    if (request.isBidding()) {
                        ReportManager.addReport(request, appId, mRewardVideoAD.getECPM() + "");
                    } else {
                        ReportManager.addReport(request, appId, request.getPrice() + "");
                    }
                } else {
                    // When the ad is gone from the map, the load becomes a load error with an
                    // empty code.
                    request.onLoadError("", StringDecryptor.decryptString(new byte[]{}, 134));
                }
            }

            /**
             * 视频缓存成功
             */
            @Override
            public void onVideoCached() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 99), NativeDecoder.decodeString(new byte[]{}, 119) + request.getId());
                RewardVideoAD mRewardVideoAD = loadedVideos.get(request.getId());
                // Non-bidding requests succeed as soon as the video is cached. Bidding requests
                // register a win/loss listener and publish their ECPM: onSuccess waits for onWin,
                // and onFail reports a loss for this request.
                if (request.isBidding()) {
                    if (mRewardVideoAD != null) {
                        request.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onWin() {
                                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 139), NativeDecoder.decodeString(new byte[]{}, 17));
                                request.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 36));
                                reportLoss(loadedVideos, request);
                            }
                        });
                        // An ECPM of -1 is not passed on as a price; the request gets a load error
                        // instead.
                        if (mRewardVideoAD.getECPM() != -1) {
                            request.setEcpm(mRewardVideoAD.getECPM());
                        } else {
                            request.onLoadError("", StringDecryptor.decryptString(new byte[]{}, 41));
                        }
                    } else {
                        request.onLoadError("", StringDecryptor.decryptString(new byte[]{}, 211));
                    }
                } else {
                    request.onSuccess();
                }
            }

            /**
             * 视频广告播放完毕
             */
            @Override
            public void onVideoComplete() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 193), NativeDecoder.decodeString(new byte[]{}, 124) + listener.getId());
                //验证是否看完了
                rewarded = true;
            }

            /**
             * 视频广告曝光
             */
            @Override
            public void onADExpose() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 20) + listener.getId());
                // Exposure marks the showing request as shown and schedules a flush of its
                // reports.
                if (listener != null) {
                    listener.onShown();
                    ReportManager.scheduleFlush(listener);
                }
            }

            /**
             * 视频奖励验证回调
             */
            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 55), NativeDecoder.decodeString(new byte[]{}, 92) + map.toString() + NativeDecoder.decodeString(new byte[]{}, 136) + listener.getId());
                if (listener != null) {
                    listener.onReward();
                }
            }

            @Override
            public void onADShow() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 41), NativeDecoder.decodeString(new byte[]{}, 22) + request.getId());
            }

            /**
             * 视频广告关闭
             */
            @Override
            public void onADClose() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 13) + listener.getId() + StringDecryptor.decryptString(new byte[]{}, 99) + rewarded);
                // Example: a user who watched to the end or got a reward gets onClosed. A user who
                // closed early gets onShowFailed and a short toast, then the onClosed call below.
                if (rewarded) {
                    if (listener != null) {
                        listener.onClosed();
                    }
                } else {
                    if (listener != null) {
                        listener.onShowFailed("", StringDecryptor.decryptString(new byte[]{}, 133));
                    }
                    Toast.makeText(AdOverlayManager.getInstance().getApplication(), StringDecryptor.decryptString(new byte[]{}, 200), Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onClosed();
                }
                // SparseArray orders entries by key, so valueAt(0) is the pending request with the
                // smallest id. It is removed first and then sent through queueAd, which may load
                // it or park it again.
                if (pendingAds.size() > 0) {
                    AdRequest mAdRequest = pendingAds.valueAt(0);
                    pendingAds.remove(mAdRequest.getId());
                    queueAd(mAdRequest);
                }
            }

            @Override
            public void onError(AdError error) {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 178), NativeDecoder.decodeString(new byte[]{}, 235) + error.getErrorMsg());
                // Codes 4014 and 4015, and any error while the request is showing or already
                // shown, count as display errors. Every other error counts as a load error.
                if (error.getErrorCode() == 4015 || error.getErrorCode() == 4014 ||
                        request.getState() == AdRequest.STATE_SHOWING || request.getState() == AdRequest.STATE_SHOWN) {
                    // A display error whose message contains a certain text sets rewarded instead
                    // of reporting a failure, so the next close reports onClosed.
                    if (error.getErrorMsg().contains(StringDecryptor.decryptString(new byte[]{}, 58))) {
                        rewarded = true;
                    } else {
                        if (listener != null) {
                            listener.onShowFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                        }
                    }
                } else {
                    // A load error also drops the ad from loadedVideos and starts the next pending
                    // request, as onADClose does.
                    request.onLoadError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    loadedVideos.remove(request.getId());
                    if (pendingAds.size() > 0) {
                        AdRequest mAdRequest = pendingAds.valueAt(0);
                        pendingAds.remove(mAdRequest.getId());
                        queueAd(mAdRequest);
                    }
                }
            }

            /**
             * 视频广告点击
             */
            @Override
            public void onADClick() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 7), StringDecryptor.decryptString(new byte[]{}, 54));
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // The request's verification data and extra go into a JSON object that becomes the
        // server-side verification custom data. A JSON failure only prints the stack trace, and
        // the load goes on with the keys already put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 76), request.getVerifyData());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 150), request.getVerifyExtra());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The device serial serves as the user id. Any Throwable while building or setting the
        // options is logged, and the load goes on without verification.
        try {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions
                    .Builder()
                    .setUserId(DeviceInfo.getDeviceSerial())
                    .setCustomData(jsonObject.toString())
                    .build();
            rewardVideoAD.setServerSideVerificationOptions(options);
        } catch (Throwable e) {
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 90), StringDecryptor.decryptString(new byte[]{}, 33));
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 190), NativeDecoder.decodeString(new byte[]{}, 110) + request.getId());
        // Stored before loadAD so that every callback can find the ad by request id.
        loadedVideos.put(request.getId(), rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * Hands the request and the loaded map to reportLoss; it plays nothing.
     */
    public void showAd(AdRequest listener) {
        reportLoss(loadedVideos, listener);
    }

    public void showLoadedAd(AdRequest listener, WebHost host) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 99), StringDecryptor.decryptString(new byte[]{}, 25) + listener.getId());
        // Cleared before each show, and the new request becomes the target of the display
        // callbacks.
        rewarded = false;
        this.listener = listener;
        RewardVideoAD rewardVideoAD = loadedVideos.get(listener.getId());
        // The ad plays only if it exists, has not been shown, and a host with an activity is
        // present. It is reported as a win and removed from loadedVideos before showAD, so the map
        // cannot hand it out again and queueAd no longer counts it.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown() && host != null && host.getActivity() != null) {
            reportWin(loadedVideos, listener);
            loadedVideos.remove(this.listener.getId());
            rewardVideoAD.showAD(host.getActivity());
        } else {
            // The failure message comes from the first check that fails, in this order: no ad,
            // already shown, no host, no activity.
            String msg;
            if (rewardVideoAD == null) {
                msg = StringDecryptor.decryptString(new byte[]{}, 193);
            } else if (rewardVideoAD.hasShown()) {
                msg = StringDecryptor.decryptString(new byte[]{}, 120);
            } else {
                if (host == null) {
                    msg = StringDecryptor.decryptString(new byte[]{}, 244);
                } else if (host.getActivity() == null) {
                    msg = StringDecryptor.decryptString(new byte[]{}, 141);
                } else {
                    msg = StringDecryptor.decryptString(new byte[]{}, 198);
                }
            }
            listener.onShowFailed("", msg);
        }
    }

    /**
     * With no loaded ads, the request loads at once. Otherwise the reflected string of each loaded
     * ad is compared with the request's position id. On any match, the request is parked in
     * pendingAds under its id, where a second request with the same id replaces the first; it
     * loads after a close or a load error. Example: while an ad for position "A" is loaded, a
     * request for "A" waits and a request for "B" loads.
     */
    public void queueAd(AdRequest listener) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 197), NativeDecoder.decodeString(new byte[]{}, 211) + listener.getId());
        if (loadedVideos.size() < 1) {
            loadAd(listener);
        } else {
            boolean sameSource = false;
            for (int i = 0; i < loadedVideos.size(); i++) {
                RewardVideoAD loadedVideo = loadedVideos.valueAt(i);
                String opId = listener.getPosId();
                // When findStringField returns null, equals is false, so that ad never blocks a
                // load.
                if (opId.equals(findStringField(loadedVideo))) {
                    sameSource = true;
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 114));
                    pendingAds.put(listener.getId(), listener);
                }
            }
            if (!sameSource) {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 176), NativeDecoder.decodeString(new byte[]{}, 42));
                loadAd(listener);
            }
        }
    }
}
