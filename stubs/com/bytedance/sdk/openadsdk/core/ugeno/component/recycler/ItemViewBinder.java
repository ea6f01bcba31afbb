// Stand-in for an ad SDK internal not in the sources: makes and binds the views of an ugeno list's items.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewBinder {
    View createView(ViewGroup parent, int type);

    void bindView(View view, ComponentItem item, int position);
}
