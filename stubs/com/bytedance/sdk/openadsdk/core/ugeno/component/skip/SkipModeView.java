// Stand-in for the ad SDK's template skip control (not in the sources): takes taps only once skipping is allowed.
package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class SkipModeView extends BaseView<TextView> {
    public SkipModeView(Context context) { super(context); }

    @Override
    public TextView createView() { return new TextView(context); }

    public void setSkipEnabled(boolean enabled) {
        if (view == null) return;
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
