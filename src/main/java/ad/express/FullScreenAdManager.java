/*
 * Loads and shows full-screen video ads from the Baidu SDK for ad requests and keeps each loaded
 * ad in pendingAds under its request id until showAd uses it. loadAd creates the ad, stores it and
 * starts loading, and the listener passes SDK events back to the AdRequest. Bidding requests
 * report the ad's eCPM when loaded and wait for an onWin or onFail verdict. Non-bidding requests
 * that arrive while the current ad has status 5 are queued, and closing an ad starts loading the
 * head of that queue.
 */
package ad.express;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.drarefen.baidu.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class FullScreenAdManager extends AdBidHelper{

    /**
     * Set by showAd to the request last shown; loadAd checks its status to decide whether to
     * queue.
     */
    public AdRequest currentAd;
    /**
     * Keyed by AdRequest id; an entry is added before load() starts and is removed on show, on
     * show failure or on SDK load failure.
     */
    public SparseArray<FullScreenVideoAd> pendingAds = new SparseArray<>();
    public List<AdRequest> waitingQueue = new ArrayList<>();

    /**
     * Static accessors let the anonymous listener in loadAd reach this instance's cache and queue.
     */
    public static SparseArray getAdCache(FullScreenAdManager manager) {
        return manager.pendingAds;
    }

    public static List getWaitingQueue(FullScreenAdManager manager) {
        return manager.waitingQueue;
    }

    @Override
    public void showAd(AdRequest data) {
        this.currentAd = data;
        // No cached ad, such as after onAdFailed removed it, takes the reportFailure branch
        // instead of showing.
        FullScreenVideoAd fullScreenVideoAd = pendingAds.get(data.getId());
        if (fullScreenVideoAd != null) {
            if (data.isBidding()) {
                if(!TextUtils.isEmpty(fullScreenVideoAd.getECPMLevel())){
                    // The eCPM string is parsed as an int, so a non-numeric level would throw
                    // NumberFormatException before show() is called.
                    int realPrice = AdConfigLoader.randomScale085(Integer.parseInt(fullScreenVideoAd.getECPMLevel()));
                    fullScreenVideoAd.biddingSuccess(buildParams(NativeDecoder.decodeString(new byte[]{}, 12), true, realPrice), null);
                }
            }
            fullScreenVideoAd.show();
        } else {
            data.reportFailure(StringDecryptor.decryptString(new byte[]{}, 250), StringDecryptor.decryptString(new byte[]{}, 62));
        }
        // Removing the entry after either branch means a second showAd for the same id reports
        // failure.
        pendingAds.remove(data.getId());
    }

    public void loadAd(final AdRequest data) {
        // While the current ad is in status 5, non-bidding requests wait in the queue
        if (currentAd != null && (currentAd == null || currentAd.getStatus() == 5)) {
            // Bidding requests are dropped here rather than queued, with no callback to the
            // request.
            if (!data.isBidding()) waitingQueue.add(data);
            return;
        }

        FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(
                AdOverlayManager.getInstance().getApplication(),
                data.getPlacementId(),
                new FullScreenVideoAd.FullScreenVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        data.onShown();
                        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 240));
                        Inspent.tjShowEvent(data);
                    }

                    @Override
                    public void onAdClick() {
                        Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 161));
                        data.onClick();
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 110));
                    }

                    @Override
                    public void playCompletion() {
                        Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 94));
                    }

                    @Override
                    public void onAdClose(float v) {
                        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 51));
                        data.onClosed();
                        data.onClosed();

                        // Load the next queued request
                        if(getWaitingQueue(FullScreenAdManager.this).size()>0){
                            AdRequest request = (AdRequest) getWaitingQueue(FullScreenAdManager.this).get(0);
                            // loadAd runs before the head is removed; if the status 5 check still
                            // holds, the request is appended again and remove(0) drops only its
                            // original entry.
                            loadAd(request);
                            getWaitingQueue(FullScreenAdManager.this).remove(0);
                        }

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 234) + s);
                        // Drops the cached ad so a later showAd for this id reports failure
                        // instead of showing it.
                        getAdCache(FullScreenAdManager.this).remove(data.getId());
                        data.reportError("", s);
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 18));
                    }

                    @Override
                    public void onAdSkip(float v) {
                        Logger2.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 89));
                    }

                    @Override
                    public void onAdLoaded() {
                        Logger2.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 197));
                        data.markLoaded();
                        if (data.isBidding()) {
                            // The cache entry exists because loadAd stores it before calling
                            // load(), unless onAdFailed has removed it.
                            FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) getAdCache(FullScreenAdManager.this).get(data.getId());

                            data.setAgentListener(new AdRequest.AdAgentListener() {
                                @Override
                                public void onWin() {
                                    data.onSuccess();
                                }

                                @Override
                                public void onFail() {
                                    // A lost bid goes through the same reportBiddingFail path that
                                    // clearTimeOutAd uses.
                                    reportBiddingFail(getAdCache(FullScreenAdManager.this), data);
                                }
                            });

                            if(fullScreenVideoAd!=null&&!TextUtils.isEmpty(fullScreenVideoAd.getECPMLevel())){
                                int ecpm = Integer.parseInt(fullScreenVideoAd.getECPMLevel());
                                Inspent.tjEvent(data, ecpm+"");
                                // The parsed eCPM is tracked and stored on the request; a missing
                                // level reports an error instead.
                                data.setEcpm(ecpm);
                            }else{
                                data.reportError("", NativeDecoder.decodeString(new byte[]{}, 120));
                            }
                        } else {
                            // Non-bidding requests report their configured price and succeed at
                            // once, with no bid step.
                            Inspent.tjEvent(data, data.getPrice()+"");
                            data.onSuccess();
                        }
                    }

                }, false);
        pendingAds.put(data.getId(), fullScreenVideoAd);
        fullScreenVideoAd.load();
    }

    @Override
    public void clearTimeOutAd(AdRequest data) {
        // A timed-out request is handled as a failed bid against the same cache.
        reportBiddingFail(pendingAds, data);
    }
}
