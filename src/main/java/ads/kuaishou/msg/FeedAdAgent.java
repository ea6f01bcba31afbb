/*
 * Requests one Kuaishou feed ad sized to the width in the request extras. A FeedLoadListener then
 * fills the shared NativeAdData and reports back through the AdRequest.
 */
package ads.kuaishou.msg;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdLayoutHelper;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;

import static com.host.app.LogConfig.TAG;

public class FeedAdAgent {

    public void loadFeedAd(AdRequest request) {

        // The "width" extra is parsed as a decimal integer. A value of "0" switches to the
        // configured width below.
        int trueWidth = Integer.valueOf(request.getExtras().get("width"));

        if (trueWidth == 0) {
            trueWidth = AdLayoutHelper.loadWidthConfig();
        }

        Logger2.logInfo(TAG, "trueWidth = " + trueWidth);

        KsScene scene = new KsScene.Builder(Long.parseLong(request.getAdPosId()))
                .width(trueWidth).adNum(1)
                .build();

        NativeAdData nativeAdData = new NativeAdData(AdOverlayManager.getInstance().getApplication(),
                request);

        nativeAdData.setRenderType("model");
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedLoadListener(this, request, nativeAdData));
    }

}
