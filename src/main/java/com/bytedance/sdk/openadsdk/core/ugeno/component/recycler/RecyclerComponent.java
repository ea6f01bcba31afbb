/*
 * Container component backed by a RecyclerView. Callers supply items, an item binder, an
 * ItemListener and a layout-manager property before render. render then builds a RecyclerAdapter
 * and hands it the inherited click, event and touch listeners, the binder, the scroll callback,
 * the child map and the items. It also attaches the layout manager, adapter, spacing decoration
 * and a scroll listener that forwards events to the ItemListener. Children passed to addChild are
 * stored in children and indexed in subViewMap by the hash code of their text. notifyItemChanged,
 * appendItems and bindItemType act on the adapter, which exists only after render.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.NodeTree;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.ContainerNode;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.sdk.component.widget.recycler.LinearLayoutManager;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class RecyclerComponent extends ContainerNode<RecyclerView> {
    /**
     * Null until render runs; every render call replaces it with a new adapter.
     */
    private RecyclerAdapter adapter;
    /**
     * 记录子节点.
     */
    private Map<Integer, NodeTree.Node> subViewMap = new HashMap<>();
    /**
     * @see #setItems(List)
     */
    private List<ComponentItem> items;
    /**
     * @see #registerItemType(ItemViewBinder)
     */
    private ItemViewBinder itemBinder;
    private RecyclerAdapter.ScrollCallback scrollListener;

    private ItemListener listener;
    /**
     * Assigned only in applyProperty; stays null if that property never arrives.
     */
    private RecyclerView.LayoutManager layoutManager;


    public RecyclerComponent(Context context) {
        super(context);
    }

    public static List getItems(RecyclerComponent recyclerComponent) {
        return recyclerComponent.items;
    }

    /**
     * Returns the current listener field. The scroll listener calls it on every event, so a
     * listener set after render still receives events.
     */
    public static ItemListener setCssListener(RecyclerComponent recyclerComponent) {
        return recyclerComponent.listener;
    }

    @Override
    public void render() {
        super.render();
        // The listeners and binder are copied from the fields as they are now, so reassigning
        // those fields after render does not reach this adapter.
        adapter = new RecyclerAdapter(context);
        adapter.setClickListener(this.clickListener);
        adapter.setEventListener(this.eventListener);
        adapter.setTouchListener(this.touchListener);
        adapter.setItemBinder(this.itemBinder);
        adapter.setScrollCallback(this.scrollListener);
        adapter.setSubViewMap(subViewMap);
        adapter.updateItems(this.items);
        ((RecyclerView) view).setLayoutManager(this.layoutManager);
        ((RecyclerView) view).setAdapter(this.adapter);
        ((RecyclerView) view).addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dp2px(context, 10)));
        ((RecyclerView) view).addOnScrollListener(new ItemScrollListener(new ScrollStateTracker()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (setCssListener(RecyclerComponent.this) != null) {
                    setCssListener(RecyclerComponent.this).onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                if (setCssListener(RecyclerComponent.this) != null) {
                    setCssListener(RecyclerComponent.this).onScrolled(dx, dy);
                }
            }

            @Override
            public void onItemBind(int position, View view) {
                // Guards the lookup in items: with 5 items, positions -1 and 5 are skipped instead
                // of throwing.
                if (setCssListener(RecyclerComponent.this) != null && position >= 0 && getItems(RecyclerComponent.this) != null && position < getItems(RecyclerComponent.this).size()) {
                    ComponentItem item = (ComponentItem) getItems(RecyclerComponent.this).get(position);
                    setCssListener(RecyclerComponent.this).onItemBind(position, view, item);
                }
            }

            @Override
            public void onLoadMore() {
                if (setCssListener(RecyclerComponent.this) != null) {
                    setCssListener(RecyclerComponent.this).onLoadMore();
                }
            }
        });
    }

    public void registerItemType(ItemViewBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(JSONObject data) {
        super.bindData(data);
    }

    /**
     * Takes effect at the next render; an adapter that already exists is not updated.
     */
    public void setItems(List<ComponentItem> items) {
        this.items = items;
    }

    /**
     * Does nothing before render. The payload is also stored on the adapter before notifying.
     */
    public void notifyItemChanged(int position, Object payloads) {
        if (adapter != null) {
            adapter.setPayload(payloads);
            adapter.notifyItemChanged(position, payloads);
        }
    }

    /**
     * The adapter is created in render, so this must be called after render.
     */
    public void bindItemType(RecyclerAdapter.TypeBinder itemBinder) {
        adapter.setTypeBinder(itemBinder);
    }

    @Override
    public void addChild(BaseView baseView) {
        // Null children are ignored. Children with null text are kept in children but not indexed.
        if (baseView == null) {
            return;
        }
        children.add(baseView);
        if (baseView.getText() != null) {
            this.subViewMap.put(baseView.getText().hashCode(), baseView.getClickAction());
        }
    }

    @Override
    public void applyProperty(String name, String value) {
        super.applyProperty(name, value);
        // Any value other than one fixed string installs a new LinearLayoutManager. That one value
        // leaves the previous manager in place, or null. The name must be non-null.
        if (name.equals(NativeDecoder.decodeString(new byte[]{}, 226))) {
            if (!TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 177), value)) {
                layoutManager = new LinearLayoutManager(context);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<ComponentItem> items) {
        if (adapter == null || items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // For example, 3 existing items plus 2 new ones gives oldSize 3 and a 5-item list.
        // updateItems receives only the 2 new items.
        int oldSize = this.items.size();
        this.items.addAll(items);
        adapter.updateItems(items);
        adapter.notifyItemRangeInserted(oldSize, this.items.size());
    }

    /**
     * Adds spacing to the left, right and bottom of every item, and to the top only for adapter
     * position 0. Adjacent items are therefore separated by one spacing, not two. The extra-view
     * hooks provide no empty view and do nothing.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration implements RecyclerAdapter.ExtraViewProvider {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // 仅第一项设置顶部间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        @Override
        public View getEmptyView() {
            return null;
        }

        @Override
        public void onDrawOver() {

        }

        @Override
        public void onDetached() {

        }

    }

    @Override
    public ContainerNode.LayoutAttributes initActions() {
        // Returns no layout attributes.
        return null;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        //do nothing
    }

    @Override
    public void addChild(BaseView baseView, ViewGroup.LayoutParams params) {
        // Unlike the one-argument overload, this adds no null checks and does not apply params;
        // the child and its text must be non-null.
        children.add(baseView);
        this.subViewMap.put((baseView.getText()).hashCode(), baseView.getClickAction());
    }

    /**
     * Receives the events forwarded by the scroll listener installed in render. onItemBind also
     * gets the item at that position in items.
     */
    public interface ItemListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(int dx, int dy);

        void onItemBind(int position, View view, ComponentItem item);

        void onLoadMore();
    }
}
