/*
 * Handles the ad SDK's dislike dialog: showing the dialog reports the request as shown, and
 * choosing a reason removes the ad through the loader.
 */
package app.ads.express;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final NativeAdLoadListener listener;

    public DislikeListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {

        listener.request.onShown();
    }

    @Override
    public void onSelected(int i, String s, boolean b) {

        // Removal also clears the loader's isActive flag.
        listener.loader.removeAd(listener.request);
    }

    @Override
    public void onCancel() {


    }
}
