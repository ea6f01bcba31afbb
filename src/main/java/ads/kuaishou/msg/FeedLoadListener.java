/*
 * Handles the outcome of a feed ad load. An error goes to the request with its code as a string.
 * For a non-empty result, the first ad's view is placed in the NativeAdData, the request is told
 * of success, and a FeedInteractionListener is attached.
 */
package ads.kuaishou.msg;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.bytedance.sdk.openadsdk.Inspent;

import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;

import static com.host.app.LogConfig.TAG;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final AdRequest request;
    public final NativeAdData nativeAdData;

    public FeedLoadListener(FeedAdAgent feedAdAgent, AdRequest request, NativeAdData nativeAdData) {
        this.request = request;
        this.nativeAdData = nativeAdData;
    }

    @Override
    public void onError(int code, String msg) {
        Logger2.logInfo(TAG, "loadyuan  onError" + msg);
        request.reportLoadError(code + "", msg);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        Logger2.logInfo(TAG, "loadyuan  onFeedAdLoad");
        // Load success is reported before the list is checked. A null or empty list therefore
        // still counts as loaded but never reaches onSuccess.
        request.onLoadSuccess();

        if (list != null && !list.isEmpty()) {
            KsFeedAd ad = list.get(0);

            // Bidding requests record the ad's own eCPM, and other requests record the request's
            // fallback eCPM, both as strings.
            if (request.isBidding()) {
                Inspent.tjEvent(request, ad.getECPM() + "");
            } else {
                Inspent.tjEvent(request, request.getFallbackEcpm() + "");
            }

            View feedView = ad.getFeedView(AdOverlayManager.getInstance().getApplication());
            nativeAdData.setMediaView(feedView);

            request.onSuccess(nativeAdData);

            ad.setAdInteractionListener(new FeedInteractionListener(this));
        }
    }

}
