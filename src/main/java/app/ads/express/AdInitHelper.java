/*
 * Starts the CSJ ad SDK for an app id. initAdSdk stores the id, initialises the SDK with the
 * overlay manager's application and that id, then starts it and logs success or the failure code
 * and message. One instance exists, and its lock keeps two calls from starting the SDK at once.
 */
package app.ads.express;

import android.text.TextUtils;

import com.adapter.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.overlay.container.AdOverlayManager;
import app.asset.cache.Logger2;

/** Starts the CSJ SDK once, with the app id of the network's config. */
public final class AdInitHelper {
    private static final AdInitHelper INSTANCE = new AdInitHelper();
    private String appId;

    private AdInitHelper() {
    }

    public static AdInitHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void initAdSdk(String appId) {
        // An empty id is ignored, and so is a repeat of the stored id, so the SDK is set up again
        // only when the id changes.
        if (TextUtils.isEmpty(appId) || appId.equals(this.appId)) {
            return;
        }
        // The id is stored before the start, so a start that fails is not tried again for the same
        // id.
        this.appId = appId;
        TTAdSdk.init(AdOverlayManager.getInstance().getApplication(), new TTAdConfig.Builder().appId(appId).build());
        TTAdSdk.start(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Logger2.logInfo(HeadlineAdapter.TAG, "init success " + appId);
            }

            @Override
            public void fail(int code, String message) {
                Logger2.logInfo(HeadlineAdapter.TAG, "init failed " + code + " " + message);
            }
        });
    }
}
