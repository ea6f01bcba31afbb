package com.ralvaren;

import android.content.Context;
import android.util.AttributeSet;

import com.ixletro.widget.CircleCountdownView;

/**
 * The feed overlay's countdown (FeedAdOverlay): the circle countdown, started and stopped by the overlay,
 * telling its listener when it runs out (onFinish) or is stopped while running (onCancel).
 */
public class CountDownView extends CircleCountdownView {
    private CountDownTimerListener timerListener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        timerListener = listener;
        setCountDownTimerListener(new CountdownListener() {
            @Override
            public void onFinish() {
                countDownTimer = null;
                if (timerListener != null) {
                    timerListener.onFinish();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void start() {
        startCountdown();
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            if (timerListener != null) {
                timerListener.onCancel();
            }
        }
    }

    public interface CountDownTimerListener {
        void onFinish();

        void onCancel();
    }
}
