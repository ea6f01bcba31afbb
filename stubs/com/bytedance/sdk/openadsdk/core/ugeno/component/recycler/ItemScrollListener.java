// Stand-in for an ad SDK internal not in the sources: an ugeno list's scroll listener, which passes on scroll
// state, offsets, item binds and the end of the list.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

public abstract class ItemScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollStateTracker tracker;

    public ItemScrollListener(ScrollStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        tracker.setState(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(dx, dy);
    }

    public abstract void onScrolled(int dx, int dy);

    public abstract void onItemBind(int position, View view);

    public abstract void onLoadMore();
}
