// Stand-in for the ad SDK's internal DynamicClickListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;
import com.bytedance.sdk.component.adexpress.ClickMeta;

public class DynamicClickListener {
    public void handleClick(View view, int i, ClickMeta clickMeta) {}
    public void handleClickWithSource(View view, int i, ClickMeta clickMeta, int i2) {}
}
