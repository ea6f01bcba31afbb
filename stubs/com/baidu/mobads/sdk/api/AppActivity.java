package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Baidu ad SDK (outside code, not available here): the SDK's own ad page, which a full-screen
 * video made with a non-activity context opens to show itself; the page ends with the video.
 */
public class AppActivity extends Activity {
    /** The video that opened the page. */
    static FullScreenVideoAd pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenVideoAd ad = pending;
        pending = null;
        if (ad == null) {
            finish();
            return;
        }
        ad.showIn(this);
    }
}
