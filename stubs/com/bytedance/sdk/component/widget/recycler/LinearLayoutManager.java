// Stand-in for the ad SDK's internal LinearLayoutManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager() {}
    public LinearLayoutManager(Context context) {}
}
