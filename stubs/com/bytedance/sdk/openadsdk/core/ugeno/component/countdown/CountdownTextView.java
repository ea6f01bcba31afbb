// Stand-in for the ad SDK's template countdown text (not in the sources): shows the seconds left.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class CountdownTextView extends BaseView<TextView> {
    public CountdownTextView(Context context) { super(context); }

    @Override
    public TextView createView() { return new TextView(context); }

    public void updateTime(int remaining, int progress, int interval) {
        if (view != null) view.setText(String.valueOf(remaining));
    }
}
