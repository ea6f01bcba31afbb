/*
 * Drives countdown and skip views from a main-thread handler that reschedules itself every 200 ms.
 * The constructor reads countdown, skip-mode and duration settings from a JSON config. setTiming,
 * setSkipParams, setViews and bindListener supply the rest, and start begins the loop only when
 * one of the countdown text, skip-mode, progress or skip-button views is set. Each tick computes
 * progress and remaining time from the shared fields and passes them to whichever views have the
 * expected types. cancel stops the loop by clearing the handler's queue.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.countdown;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownDigitView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownProgressView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownTextView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipButtonView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipModeView;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class CountdownController implements MessageHandler.Callback {

    /**
     * Bound to the main looper, so handleMessage and the view updates run on the UI thread.
     */
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);

    // Timing params
    private int total;
    private int elapsed;
    private int offset;
    private int interval;

    // Countdown config
    private int delay;
    private int duration;
    private boolean enabled;
    private int threshold;

    // Skip config
    private int skipDelay;
    private int skipMode;

    // Observers
    private NodeTreeBuilder listener;
    private BaseView targetView;

    // Views
    private BaseView countdownView;    // countdown text view
    private BaseView skipView;         // skip mode view
    private BaseView countdownTimerView; // countdown progress view
    private BaseView timerView;        // countdown digit view
    private BaseView skipButton;       // skip button view

    /**
     * A null config leaves every field at its default, so enabled is false and threshold is 0.
     */
    public CountdownController(JSONObject config) {
        if (config == null) {
            return;
        }
        final JSONObject countdownConfig = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 224));
        final JSONObject skipModeConfig = config.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 54));
        final String durationConfigStr = config.optString(NativeDecoder.decodeString(new byte[]{}, 120), "");

        if (countdownConfig != null) {
            final JSONObject countdownJson = countdownConfig.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 100));
            if (countdownJson != null) {
                this.delay = countdownJson.optInt(StringDecryptor.decryptString(new byte[]{}, 246));
            }
            final int countdownShow = countdownConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 239), 0);
            final int durationVal = countdownConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 237), 0);
            // Duration is taken only when the show flag equals 1. Any other value keeps duration
            // at 0 and enabled at false.
            if (countdownShow == 1) {
                this.duration = durationVal;
                this.enabled = true;
            }
        }

        if (skipModeConfig != null) {
            final int skipType = skipModeConfig.optInt(StringDecryptor.decryptString(new byte[]{}, 68), 0);
            // Skip type 8 reads the threshold from one key and every other type from another. A
            // missing key gives 0, which makes canSkip true for any non-negative progress.
            if (skipType == 8) {
                this.threshold = skipModeConfig.optInt(StringDecryptor.decryptString(new byte[]{}, 32), 0);
            } else {
                this.threshold = skipModeConfig.optInt(StringDecryptor.decryptString(new byte[]{}, 93), 0);
            }
        }

        // The text is parsed as nested JSON. A true flag in it turns the countdown off even when
        // the show flag turned it on, and unparsable text is ignored.
        if (!TextUtils.isEmpty(durationConfigStr)) {
            try {
                final JSONObject durationJson = new JSONObject(durationConfigStr);
                if (durationJson.optBoolean(NativeDecoder.decodeString(new byte[]{}, 128), Boolean.FALSE)) {
                    this.enabled = false;
                }
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Computes one tick. With the countdown enabled it measures elapsed against duration,
     * otherwise total against delay. Example: enabled, duration 5000, elapsed 1200, offset 300,
     * threshold 2000 gives progress 1500, remaining 3500 and canSkip false. Remaining never goes
     * below 0.
     */
    private void updateCountdown() {
        final int tDuration = this.enabled ? this.duration : this.delay;
        final int tProgress = this.enabled ? this.elapsed : this.total;
        // The listener gets the raw progress, before offset is added.
        if (this.listener != null && this.targetView != null) {
            this.listener.dispatchNodeEvent(targetView, NativeDecoder.decodeString(new byte[]{}, 231), tProgress);
        }
        final int currentProgress = tProgress + this.offset;
        final int remaining = Math.max(0, tDuration - currentProgress);
        // Skipping opens once progress reaches the threshold or the countdown has run out.
        final boolean canSkip = currentProgress >= this.threshold || remaining == 0;
        if (this.countdownView instanceof CountdownTextView) {
            this.countdownView.setVisibility(View.VISIBLE);
            ((CountdownTextView) this.countdownView).updateTime(remaining, currentProgress, this.interval);
        }
        if (this.skipView instanceof SkipModeView) {
            ((SkipModeView) this.skipView).setSkipEnabled(canSkip);
        }
        if (this.countdownTimerView instanceof CountdownProgressView) {
            ((CountdownProgressView) this.countdownTimerView).updateProgress(tDuration, currentProgress, remaining, canSkip);
        }
        if (this.timerView instanceof CountdownDigitView) {
            ((CountdownDigitView) this.timerView).updateTime(remaining, currentProgress, this.interval);
        }
        if (this.countdownTimerView instanceof CountdownProgressView) {
            ((CountdownProgressView) this.countdownTimerView).updateProgress(tDuration, currentProgress, remaining, canSkip);
        }
        // The skip button gets only the stored skip parameters, not the values computed for this
        // tick.
        if (this.skipButton instanceof SkipButtonView) {
            ((SkipButtonView) this.skipButton).setSkipParams(this.skipDelay, this.skipMode);
        }
    }

    /**
     * Only these four views count, so a controller whose only view is the digit view never starts.
     */
    private boolean hasViews() {
        return this.countdownView != null || this.skipView != null || this.countdownTimerView != null || this.skipButton != null;
    }

    /**
     * Removes every pending message, which ends the self-rescheduling loop. start can begin it
     * again.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void bindListener(NodeTreeBuilder observer, BaseView view) {
        this.listener = observer;
        this.targetView = view;
    }

    public void setViews(BaseView countdownTextView, BaseView skipModeView, BaseView progressView, BaseView digitView, BaseView skipBtnView) {
        this.countdownView = countdownTextView;
        this.skipView = skipModeView;
        this.countdownTimerView = progressView;
        this.timerView = digitView;
        this.skipButton = skipBtnView;
    }

    @Override
    public void handleMessage(Message msg) {
        // The next tick is queued before this update runs, so updates repeat every 200 ms until
        // cancel. The tick does not advance elapsed or total; their values change only through
        // setTiming.
        if (msg.what == 100) {
            this.handler.sendEmptyMessageDelayed(100, 200);
            updateCountdown();
        }
    }

    /**
     * Calling start again without cancel queues a second message, which starts a second tick chain
     * alongside the first.
     */
    public void start() {
        if (hasViews()) {
            this.handler.sendEmptyMessage(100);
        }
    }

    /**
     * These fields are read on every tick, so a call between ticks changes what the next update
     * shows.
     */
    public void setTiming(int total, int elapsed, int offset, int interval) {
        this.total = total;
        this.elapsed = elapsed;
        this.offset = offset;
        this.interval = interval;
    }

    public void setSkipParams(int skipDelay, int skipMode) {
        this.skipDelay = skipDelay;
        this.skipMode = skipMode;
    }
}
