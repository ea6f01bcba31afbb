// Stand-in for the ad SDK's playable preload manager (not in the sources): ads preloaded for a playable ad wait
// here with their load time until the page asks for them; each preload is handed out once.
package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayableManager {
    private static final PlayableManager INSTANCE = new PlayableManager();
    private final Map<AdInfo3, List<AdInfo3>> preloaded = new ConcurrentHashMap<>();
    private final Map<AdInfo3, Long> preloadTimes = new ConcurrentHashMap<>();

    public static PlayableManager getInstance() { return INSTANCE; }

    public void putPreloaded(AdInfo3 owner, List<AdInfo3> ads, long loadTime) {
        if (owner == null || ads == null) return;
        preloaded.put(owner, ads);
        preloadTimes.put(owner, loadTime);
    }

    /** When the preload for the owner ad was made (0: none). */
    public long getPreloadTime(AdInfo3 owner) {
        Long time = owner == null ? null : preloadTimes.get(owner);
        return time == null ? 0L : time;
    }

    /** Hands the owner's preloaded ads to the listener; false when there are none. */
    public boolean tryDeliverPreloaded(AdInfo3 owner, AdLoadListener listener) {
        List<AdInfo3> ads = owner == null ? null : preloaded.remove(owner);
        if (ads == null || listener == null) return false;
        listener.onAdsLoaded(true, ads, true);
        return true;
    }

    /** Marks the page's ad as shown in a playable page (nothing kept for it here). */
    public void register(AdInfo3 owner) {}
    public void onPause(AdInfo3 owner) {}
    public void onResume(AdInfo3 owner) {}

    /** Drops what is kept for the owner ad. */
    public void release(AdInfo3 owner) {
        if (owner == null) return;
        preloaded.remove(owner);
        preloadTimes.remove(owner);
    }
}
