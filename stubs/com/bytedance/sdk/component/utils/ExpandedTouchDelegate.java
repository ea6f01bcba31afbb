// Stand-in for the ad SDK's internal touch delegate (not in the sources): hands touches in the given bounds to
// the view, as android.view.TouchDelegate does.
package com.bytedance.sdk.component.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ExpandedTouchDelegate extends TouchDelegate {
    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
    }
}
