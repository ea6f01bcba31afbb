// Stand-in for the ad SDK's template countdown digits (not in the sources): shows the time left as m:ss.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Locale;

public class CountdownDigitView extends BaseView<TextView> {
    public CountdownDigitView(Context context) { super(context); }

    @Override
    public TextView createView() { return new TextView(context); }

    public void updateTime(int remaining, int progress, int interval) {
        if (view != null) view.setText(String.format(Locale.ROOT, "%d:%02d", remaining / 60, remaining % 60));
    }
}
