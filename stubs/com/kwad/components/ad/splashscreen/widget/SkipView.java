// Stand-in for the ad SDK's splash skip view (not in the sources): shows the seconds left, counts down once a second
// while the media plays, reports each second, the end and a tap on it to the listener.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.response.model.AdInfo;

public class SkipView extends TextView implements SkipButton {
    public interface Listener {
        void onCountdown(int countdown);

        void onCountdownFinished();

        void onSkipClicked();
    }

    private Listener listener;
    private int secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            secondsLeft--;
            setText(String.valueOf(Math.max(secondsLeft, 0)));
            if (listener != null) {
                listener.onCountdown(secondsLeft);
            }
            if (secondsLeft <= 0) {
                running = false;
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            } else {
                postDelayed(this, 1000L);
            }
        }
    };

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkipClicked();
            }
        });
    }

    @Override
    public void bind(SplashSkipViewModel model, AdInfo adInfo) {
        secondsLeft = model.skipSecond;
        setText(String.valueOf(secondsLeft));
    }

    @Override
    public void setOnViewListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onMediaStart(AdInfo adInfo) {
        if (!running && secondsLeft > 0) {
            running = true;
            postDelayed(tick, 1000L);
        }
    }

    @Override
    public void onMediaPause(AdInfo adInfo) {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    public void release() {
        onMediaPause(null);
        listener = null;
    }

    @Override
    public int dp2px(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
