/*
 * Loads a full-screen video ad through the KsAdSDK load manager for an AdRequest and keeps the
 * first returned ad in a SparseArray keyed by the request id, where showAd or reportAdLoss later
 * takes it. loadAd must have stored an ad before either of them finds anything, and each of them
 * removes the entry it uses. For bidding requests the load path hands the ad's eCPM to the request
 * and waits for a win or fail callback before calling onSuccess; other requests succeed at once.
 * showStates records per request whether playback started, so the dismiss callback can tell a
 * normal close from a failed show.
 */
package ads.kuaishou.msg;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.bytedance.sdk.openadsdk.Inspent;
import com.host.app.LogConfig;

import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;

public class FullScreenVideoAgent {

    /**
     * Shared by every request this agent handles; each loss report overwrites winEcpm before
     * handing the object to reportAdExposureFailed.
     */
    public AdExposureFailedReason exposureFailedReason;

    public FullScreenVideoAgent() {
        if (exposureFailedReason == null) {
            exposureFailedReason = new AdExposureFailedReason();
        }
    }

    /**
     * Keyed by request id: false from the start of showAd until onVideoPlayStart sets it true, and
     * removed again in onPageDismiss.
     */
    public SparseArray<Boolean> showStates = new SparseArray<>();
    /**
     * Loaded ads waiting for a show or a loss report; a second load under the same request id
     * replaces the earlier ad.
     */
    public SparseArray<KsFullScreenVideoAd> ads = new SparseArray<>();

    public void loadAd(final AdRequest request) {

        // Throws NumberFormatException when the trimmed position id is not a decimal long, and
        // nothing here catches it.
        long mPosId = Long.parseLong(request.getPosId().trim());

        // With a null activity, getOrientation reads the overlay manager's top activity, so the
        // scene follows the current screen orientation.
        KsScene scene = new KsScene.Builder(mPosId).screenOrientation(getOrientation(null)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

            /*
             * @brief 广告加载失败的回调
             */
            @Override
            public void onError(int code, String msg) {
                Logger2.logDebugMessage(LogConfig.TAG, "KSAgent     Full screen video load fail," + "errorCode=" + code + "errorMsg=" + msg);

                request.onLoadFail("" + code, msg);
            }

            /*
             @param list 广告对象的数组
             @brief 广告加载成功的回调
             */
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

                // onLoaded is called before the list is checked, so an empty result produces both
                // onLoaded and onLoadFail.
                request.onLoaded();
                if (list != null && list.size() > 0) {

                    final KsFullScreenVideoAd data = list.get(0);
                    // Bidding requests pass the ad's own eCPM and other requests pass the
                    // configured request price, each as a string.
                    Inspent.tjEvent(request, request.isBidding() ? "" + data.getECPM() : request.getPrice() + "");
                    ads.put(request.getRequestId(), data);

                    // For bidding, onSuccess waits for the request's win callback; on fail the ad
                    // is reported as not exposed with reason code 2 and dropped from ads.
                    if (request.isBidding()) {

                        request.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onFail() {
                                // 通知Kuaishou SDK 竞胜方乙方
                                exposureFailedReason.winEcpm = AdConfigLoader.randomScale12(list.get(0).getECPM());
                                list.get(0).reportAdExposureFailed(2, exposureFailedReason);
                                ads.remove(request.getRequestId());
                                Logger2.logDebugMessage(LogConfig.TAG, "KSAgent     Full screen video  onFail ");
                            }

                            @Override
                            public void onWin() {
                                Logger2.logDebugMessage(LogConfig.TAG, "KSAgent     Full screen video  onWin ");
                                request.onSuccess();
                            }
                        });
                        request.setEcpm(data.getECPM());
                    } else {
                        request.onSuccess();
                    }
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video load success");
                } else {
                    request.onLoadFail("", "Ad data is null");
                    Logger2.logDebugMessage(LogConfig.TAG, "KSAgent     Full screen video load fail," + "list return empty.");
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> data) {
                //do nothing
            }
        });
    }

    public void onAdRelease(AdRequest request) {
    }

    public void showAd(final AdRequest request, WebHost host) {

        KsFullScreenVideoAd data = ads.get(request.getRequestId());
        // Marked not shown before the listener is attached, so a dismiss that comes before
        // playback starts reports onShowFailed instead of onClosed.
        showStates.put(request.getRequestId(), false);
        // Removed before the enable check, so a disabled ad is discarded too, and a second showAd
        // with the same id finds nothing and fails.
        ads.remove(request.getRequestId());

        if (data != null && data.isAdEnable()) {

            // Only bidding requests set a bid eCPM on the ad, derived from the ad's own eCPM.
            if (request.isBidding()) {
                data.setBidEcpm(AdConfigLoader.randomScale085(data.getECPM()));
            }

            data.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    // 视频关闭回调

                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video closed");
                    if (!showStates.get(request.getRequestId())) {
                        request.onShowFailed("", "ad is not show success");
                    } else {
                        request.onClosed();
                    }
                    // The state entry is dropped and the request released only on dismiss, so a
                    // play error alone leaves both in place.
                    showStates.remove(request.getRequestId());
                    request.release();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // 视频播放出错回调
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video play error,errorCode=" + code + ",extra" + extra);
                    // The SDK's extra value becomes the failure message.
                    request.onShowFailed("" + code, extra + "");
                }

                @Override
                public void onVideoPlayStart() {
                    // 视频播放开始回调
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video play start");
                    request.onShown();
                    showStates.put(request.getRequestId(), true);
                }

                @Override
                public void onVideoPlayEnd() {
                    // 视频播放结束回调
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video play end");
                }

                @Override
                public void onSkippedVideo() {
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video ship");
                }

                @Override
                public void onAdClicked() {
                    Logger2.logInfo(LogConfig.TAG, "KSAgent     Full screen video click");
                    request.onClick();
                }
            });

            Inspent.tjShowEvent(request);
            // The show event is logged before the ad is shown; sound is on, and landscape is used
            // only when the host activity's configuration is landscape.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .showLandscape(getOrientation(host.getActivity()) == Configuration.ORIENTATION_LANDSCAPE)
                    .build();

            data.showFullScreenVideoAd(host.getActivity(), config);
        } else {
            Logger2.logDebugMessage(LogConfig.TAG, "KSAgent     Full screen video is null or is not enable");
            request.onShowFailed("", "Full screen video is null or is not enable");
        }

    }

    public void reportAdLoss(AdRequest request) {

        KsFullScreenVideoAd data = ads.get(request.getRequestId());

        // Only bidding requests report the loss to the SDK, but the stored ad is removed for every
        // request.
        if (request.isBidding()) {
            // 通知Kuaishou SDK 竞胜方乙方
            exposureFailedReason.winEcpm = AdConfigLoader.randomScale12(data.getECPM());
            data.reportAdExposureFailed(2, exposureFailedReason);
        }

        ads.remove(request.getRequestId());
    }

    /**
     * Reads the given activity's orientation; without one it uses the overlay manager's top
     * activity, and returns portrait whenever no activity is found or the orientation is not
     * landscape, e.g. null activity and no top activity gives portrait.
     */
    public final int getOrientation(Activity activity) {
        if (activity != null) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return Configuration.ORIENTATION_LANDSCAPE;
            }
            return Configuration.ORIENTATION_PORTRAIT;
        }
        if (AdOverlayManager.getInstance().getTopActivity() != null && AdOverlayManager.getInstance().getTopActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }
}
