// Stand-in for the ad SDK's auto-close button (not in the sources): a plain frame that keeps its countdown state;
// its countdown drawing and timer are the SDK's, not in the sources, so it never closes by itself.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KsAutoCloseView extends FrameLayout {
    private ViewListener viewListener;
    private boolean autoCloseEnabled;
    private boolean countDownPaused;
    private int countDownSeconds;

    public KsAutoCloseView(Context context) {
        super(context);
    }

    public KsAutoCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    public void setAutoCloseEnabled(boolean enabled) {
        this.autoCloseEnabled = enabled;
    }

    public void setCountDownPaused(boolean paused) {
        this.countDownPaused = paused;
    }

    public void startCountDown(int seconds) {
        this.countDownSeconds = seconds;
    }

    /** Told when the countdown closes the ad and when the close button is clicked. */
    public interface ViewListener {
        void onAutoClose();

        void onClose();
    }
}
