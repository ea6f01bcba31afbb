// Stand-in for the ad SDK's placeholder view of the reward page top bar (not in the sources): an empty view
// that the controller swaps for the top bar.
package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.view.View;

public class TopProxyLayout extends View {
    public TopProxyLayout(Context context) {
        super(context);
    }
}
