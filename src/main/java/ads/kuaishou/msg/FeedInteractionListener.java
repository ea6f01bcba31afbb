/*
 * Passes user events on a shown feed ad to the AdRequest held by the FeedLoadListener that
 * attached this listener. Clicks and shows are reported to the request, and a dislike removes the
 * ad from the overlay manager.
 */
package ads.kuaishou.msg;

import com.kwad.sdk.api.KsFeedAd;
import com.bytedance.sdk.openadsdk.Inspent;

import ad.overlay.container.AdOverlayManager;
import app.asset.cache.Logger2;

import static com.host.app.LogConfig.TAG;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final FeedLoadListener loadListener;

    public FeedInteractionListener(FeedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        loadListener.request.onClick();
        Logger2.logInfo(TAG, "onAdClicked");
    }

    @Override
    public void onAdShow() {
        loadListener.request.onShown();
        // The show is also recorded through Inspent with the same request.
        Inspent.tjShowEvent(loadListener.request);
    }

    @Override
    public void onDislikeClicked() {
        Logger2.logInfo(TAG, "onDislikeClicked");
        // Only requests of type "plaque" are told the ad closed, but every dislike still removes
        // the ad by name below.
        if (loadListener.request.getType().equals("plaque")) {
            loadListener.request.onClosed();
        }
        AdOverlayManager.getInstance().removeAdByName(loadListener.request.getAdName());
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Logger2.logInfo(TAG, "onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        Logger2.logInfo(TAG, "onDownloadTipsDialogShow");
    }

}
