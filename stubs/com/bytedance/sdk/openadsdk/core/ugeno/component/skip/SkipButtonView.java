// Stand-in for the ad SDK's template skip button (not in the sources): keeps its skip delay and mode.
package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class SkipButtonView extends BaseView<TextView> {
    private int skipDelay;
    private int skipMode;

    public SkipButtonView(Context context) { super(context); }

    @Override
    public TextView createView() { return new TextView(context); }

    public void setSkipParams(int delay, int mode) {
        skipDelay = delay;
        skipMode = mode;
    }

    public int getSkipDelay() { return skipDelay; }
    public int getSkipMode() { return skipMode; }
}
