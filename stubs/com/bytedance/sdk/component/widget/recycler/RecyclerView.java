// Stand-in for the ad SDK's internal RecyclerView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.View;

public class RecyclerView extends View {
    public RecyclerView() { super((android.content.Context) null);}
    public RecyclerView(Context context) { super(context);}
    public int getChildAdapterPosition(View view) { return 0; }
    public void scrollToPosition(int i) {}
    public void setLayoutManager(com.bytedance.sdk.component.widget.recycler.RecyclerView.LayoutManager layoutManager) {}
    public void addItemDecoration(Object spaceItemDecoration) {}

    public static class ItemDecoration {
    }

    public static class LayoutManager {
    }

    public static class SpaceItemDecoration {
    }

    public static class State {
    }
}
