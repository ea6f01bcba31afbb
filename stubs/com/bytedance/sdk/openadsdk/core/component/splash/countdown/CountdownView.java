// Stand-in for an ad SDK internal not in the sources: the splash's countdown view.
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

import android.view.View;

public interface CountdownView {
    View getView();
    void setCountdownListener(CountdownListener listener);
    void setPaused(boolean paused);
    void start();
}
