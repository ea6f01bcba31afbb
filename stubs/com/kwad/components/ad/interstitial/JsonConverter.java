// Stand-in for the ad SDK's interstitial ad dialog (not in the sources): a plain dialog with the timer of how long
// the ad has shown.
package com.kwad.components.ad.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

public class JsonConverter extends Dialog {
    private final ShowTimer timerHelper = new ShowTimer();

    public JsonConverter(Context context) {
        super(context);
    }

    public ShowTimer getTimerHelper() {
        return timerHelper;
    }

    /** How long the ad has shown since timing started, in milliseconds (0 before). */
    public static class ShowTimer {
        private long startTime;

        public void startTiming() {
            startTime = SystemClock.elapsedRealtime();
        }

        public long getTime() {
            return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
        }
    }
}
