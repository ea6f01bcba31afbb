// Stand-in for the ad SDK's internal ContainerView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.view;

import android.view.View;

public interface ContainerView {
    void setWidth(int i);
    void setChildWidth(View view, int i);
    void setHeight(int i);
    void setChildHeight(View view, int i);
    void setChildVisibility(View view, int i);
}
