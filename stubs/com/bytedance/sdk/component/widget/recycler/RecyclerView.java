// Stand-in for the ad SDK's internal RecyclerView (not in the sources): only the members its callers use; a plain
// view group that keeps its layout manager, adapter, decorations and scroll listeners.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private LayoutManager layoutManager;
    private Adapter adapter;
    private final List<Object> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView() { super((android.content.Context) null);}
    public RecyclerView(Context context) { super(context);}
    public int getChildAdapterPosition(View view) { return 0; }
    public void scrollToPosition(int i) {}
    public void setLayoutManager(com.bytedance.sdk.component.widget.recycler.RecyclerView.LayoutManager layoutManager) { this.layoutManager = layoutManager; }
    public void addItemDecoration(Object spaceItemDecoration) { decorations.add(spaceItemDecoration); }
    public void setAdapter(Adapter adapter) { this.adapter = adapter; }
    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    public static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {}
    }

    public static class LayoutManager {
    }

    public static class SpaceItemDecoration {
    }

    public static class State {
    }

    /** The list's adapter. */
    public static class Adapter {
        public void notifyItemChanged(int position, Object payload) {}
        public void notifyItemRangeInserted(int start, int count) {}
    }

    /** Hears the list's scrolling. */
    public static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
