// Stand-in for the ad SDK's template countdown bar (not in the sources): a progress bar over the countdown.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.ProgressBar;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class CountdownProgressView extends BaseView<ProgressBar> {
    public CountdownProgressView(Context context) { super(context); }

    @Override
    public ProgressBar createView() {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int duration, int progress, int remaining, boolean canSkip) {
        if (view == null) return;
        view.setMax(Math.max(duration, 0));
        view.setProgress(Math.min(Math.max(progress, 0), Math.max(duration, 0)));
    }
}
