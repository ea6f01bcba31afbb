// Stand-in for the ad SDK's live-end result model (not in the sources): the ended live stream's figures shown on the
// live end page.
package com.kwad.components.ad.reward.model;

public class AdLiveEndResultData {
    public static class AdLivePushEndInfo {
        public String mDisplayLikeUserCount;
        public String mDisplayWatchingUserCount;
        public long mLiveDuration;
    }
}
