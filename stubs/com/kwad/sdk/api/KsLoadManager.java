package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here): the ad loader. Each load answers with
 * placeholder ads on the main thread; a placeholder has no price (0) until a bid price is set. */
public class KsLoadManager {
    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new Feed());
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new Interstitial());
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new FullScreenVideo());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    private abstract static class Priced {
        int bidEcpm;
        AdExposureFailedReason lostTo;

        public int getECPM() {
            return bidEcpm;
        }

        public void setBidEcpm(int ecpm) {
            bidEcpm = ecpm;
        }

        public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
            lostTo = reason;
        }
    }

    private static final class Feed extends Priced implements KsFeedAd {
        private AdInteractionListener listener;

        @Override
        public View getFeedView(Context context) {
            View view = PlaceholderAd.view(context, PlaceholderAd.FEED, () -> {
                if (listener != null) listener.onAdClicked();
            });
            PlaceholderAd.post(() -> {
                if (listener != null) listener.onAdShow();
            });
            return view;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener l) {
            listener = l;
        }
    }

    private static final class Interstitial extends Priced implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener l) {
            listener = l;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            PlaceholderAd.showFullScreen(activity, PlaceholderAd.INTERSTITIAL, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener == null) return;
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            });
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        }
    }

    private static final class FullScreenVideo extends Priced implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
            listener = l;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            shown = true;
            PlaceholderAd.showFullScreen(activity, PlaceholderAd.VIDEO, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener == null) return;
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            });
            if (listener != null) listener.onVideoPlayStart();
        }
    }
}
