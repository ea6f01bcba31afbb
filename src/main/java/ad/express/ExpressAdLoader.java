/*
 * Starts express ad loads for an AdRequest and keeps loaded responses keyed by each request's ad
 * key, so that listeners and timeout handling can reach them. loadAd builds a new native manager
 * for each request and passes results to an ExpressLoadListener, which stores the first response
 * in expressResponses.
 */
package ad.express;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.drarefen.baidu.BaiduAdapter;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;

public class ExpressAdLoader extends AdBidHelper {
    public String tag = BaiduAdapter.TAG;
    public SparseArray<ExpressResponse> expressResponses = new SparseArray<>();

    public ExpressAdLoader() {}

    public static SparseArray getExpressResponses(ExpressAdLoader loader) {
        return loader.expressResponses;
    }

    public static String getTag(ExpressAdLoader loader) {
        return loader.tag;
    }

    public void loadAd(AdRequest adRequest) {
        BaiduNativeManager nativeManager = new BaiduNativeManager(
            AdOverlayManager.getInstance().getApplication(), adRequest.getPlacementId()
        );
        
        RequestParameters params = new RequestParameters.Builder()
            .downloadAppConfirmPolicy(3)
            .build();
        
        ExpressLoadListener listener = new ExpressLoadListener(this, adRequest);
        nativeManager.loadExpressAd(params, listener);
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        // On timeout a bidding request is reported as a bidding failure over the whole map, while
        // a plain request only drops its own stored response by ad key.
        if (adRequest.isBidding()) {
            reportBiddingFail(expressResponses, adRequest);
        } else {
            expressResponses.remove(adRequest.getAdKey());
        }
    }
}
