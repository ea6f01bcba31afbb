/*
 * Loads and shows Baidu rewarded video ads for AdRequest objects. Each created ad is kept in
 * adsById under the request id until it fails or showAd plays it. loadAd creates and loads the ad
 * at once unless currentItem has status 5; in that case non-bidding requests wait in pendingQueue,
 * and onAdClose loads them one by one. The listener reports load, show, click, reward and close
 * back to the request, and bidding requests take the ad's eCPM level as their price. rewardGranted
 * is shared across callbacks so that close can tell a rewarded view from an unrewarded one.
 */
package ad.express;

import android.text.TextUtils;
import android.util.SparseArray;

import app.common.text.StringDecryptor;
import app.asset.cache.Logger2;
import app.ads.loader.AdConfigLoader;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import com.drarefen.baidu.BaiduAdapter;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoManager extends AdBidHelper {
    /**
     * Entries are added when an ad is created and removed on load failure or in showAd. A missing
     * entry means the ad was never created, failed, or was already shown.
     */
    public SparseArray<RewardVideoAd> adsById = new SparseArray<>();
    /**
     * Requests deferred while currentItem has status 5; onAdClose takes them from the head.
     */
    public List<AdRequest> pendingQueue = new ArrayList<>();
    /**
     * Set by onRewardVerify(true), reset on each show, and read on close to choose success or
     * failure.
     */
    public boolean rewardGranted = false;
    /**
     * The request last passed to showAd; its status decides whether loadAd loads at once or
     * defers.
     */
    public AdRequest currentItem;

    /**
     * Reports a bidding loss for this request through the inherited helper, passing the whole ad
     * map.
     */
    public void clearTimeOutAd(AdRequest request) {
        reportBiddingFail(adsById, request);
    }

    public void loadAd(final AdRequest request) {
        Logger2.logInfo(BaiduAdapter.TAG,
                NativeDecoder.decodeString(new byte[]{}, 116)
                        + request.getRequestId());

        // Loads at once when nothing has been shown yet or the shown item's status is not 5.
        if (currentItem == null || currentItem.getStatus() != 5) {
            RewardVideoAd rewardVideo = new RewardVideoAd(AdOverlayManager.getInstance().getTopActivity(),
                    request.getPlacementId(),
                    new RewardVideoAd.RewardVideoAdListener() {
                        @Override
                        public void onAdShow() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 69));
                            request.markShown();
                            // Reset here so a reward from an earlier show cannot count toward this
                            // show's close.
                            rewardGranted = false;
                            Inspent.tjShowEvent(request);
                        }

                        @Override
                        public void onAdClose(float v) {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 217));
                            // Success only if onRewardVerify(true) arrived before close; any other
                            // view is reported as a failure.
                            if (rewardGranted) {
                                request.onSuccess();
                            } else {
                                request.notifyFail("", NativeDecoder.decodeString(new byte[]{}, 26));
                            }

                            request.release();
                            // The head is loaded before it is removed. If currentItem still has
                            // status 5, loadAd appends that request again and remove(0) drops the
                            // old copy, which moves it to the tail.
                            if (pendingQueue.size() > 0) {
                                loadAd(pendingQueue.get(0));
                                pendingQueue.remove(0);
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 153) + s);
                            // Dropping the ad makes a later showAd for this id report failure
                            // instead of showing.
                            adsById.remove(request.getRequestId());
                            request.notifyError("", s);
                        }

                        @Override
                        public void onAdLoaded() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 61));
                            request.markLoaded();
                            // Bidding requests wait for an auction result through the agent
                            // listener. Non-bidding ones succeed right away with their preset
                            // eCPM.
                            if (request.isBidding()) {
                                RewardVideoAd ad = adsById.get(request.getRequestId());
                                request.setAgentListener(new AdRequest.AdAgentListener() {
                                    @Override
                                    public void onFail() {
                                        // On a lost auction, the inherited helper reports the loss
                                        // for this request's ad.
                                        reportBiddingFail(adsById, request);
                                    }

                                    @Override
                                    public void onWin() {
                                        request.notifySuccess();
                                    }
                                });

                                // 报价
                                if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                                    // The SDK gives the eCPM level as a string. For example, "120"
                                    // becomes price 120, which is used for the tracking event and
                                    // as the request's bid.
                                    int price = Integer.parseInt(ad.getECPMLevel());
                                    Inspent.tjEvent(request, price + "");
                                    request.setEcpm(price);
                                } else {
                                    // Without an eCPM level the request has no price to bid with,
                                    // so it is reported as an error.
                                    request.notifyError("", NativeDecoder.decodeString(new byte[]{}, 33));
                                }
                            } else {
                                Inspent.tjEvent(request, request.getEcpm() + "");
                                request.notifySuccess();
                            }
                        }

                        // Skips need no handling; the reward outcome is settled in onAdClose from
                        // rewardGranted.
                        @Override
                        public void onAdSkip(float v) {

                        }

                        @Override
                        public void playCompletion() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    StringDecryptor.decryptString(new byte[]{}, 185));
                        }

                        @Override
                        public void onAdClick() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 226));
                            request.onClick();
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 46));
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    NativeDecoder.decodeString(new byte[]{}, 5));
                        }

                        @Override
                        public void onRewardVerify(boolean b) {
                            Logger2.logInfo(BaiduAdapter.TAG,
                                    StringDecryptor.decryptString(new byte[]{}, 9) + b);
                            // Only a positive verification sets the flag; false leaves it as
                            // onAdShow left it.
                            if (b) {
                                rewardGranted = true;
                                request.onReward();
                            }
                        }
                    }, false);

            // Registered before load() so that onAdLoaded can find this ad by request id.
            adsById.put(request.getRequestId(), rewardVideo);
            rewardVideo.load();
        } else {
            // Bidding requests are neither loaded nor queued here and get no callback from this
            // call.
            if (!request.isBidding()) {
                pendingQueue.add(request);
            }
        }
    }

    /**
     * Records the request as current, sends a win notice for bidding requests, then shows the ad.
     * The map entry is removed in every case, so an ad shows at most once.
     */
    public void showAd(AdRequest request) {
        currentItem = request;
        RewardVideoAd ad = adsById.get(request.getRequestId());
        if (ad != null) {
            // 竞胜
            if (request.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                // The price sent with the win notice is the value AdConfigLoader.randomScale085
                // returns for the eCPM level, not the raw level.
                int price = AdConfigLoader.randomScale085(Integer.valueOf(ad.getECPMLevel()));
                ad.biddingSuccess(buildParams(NativeDecoder.decodeString(new byte[]{}, 51),
                        true, price), null);
            }

            ad.show();
        } else {
            // An id with no ad reports failure to the request instead of showing.
            request.notifyFail(NativeDecoder.decodeString(new byte[]{}, 254),
                    NativeDecoder.decodeString(new byte[]{}, 235));
        }

        adsById.remove(request.getRequestId());
    }
}
