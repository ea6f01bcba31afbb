// Stand-in for an ad SDK internal not in the sources: the adapter of an ugeno list component; it keeps the items,
// the listeners and binders it is given.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.model.NodeTree;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<ComponentItem> items = new ArrayList<>();
    private Object clickListener;
    private Object eventListener;
    private Object touchListener;
    private ItemViewBinder itemBinder;
    private ScrollCallback scrollCallback;
    private TypeBinder typeBinder;
    private Map<Integer, NodeTree.Node> subViewMap;
    private Object payload;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(Object v) { clickListener = v; }
    public void setEventListener(Object v) { eventListener = v; }
    public void setTouchListener(Object v) { touchListener = v; }
    public void setItemBinder(ItemViewBinder v) { itemBinder = v; }
    public void setScrollCallback(ScrollCallback v) { scrollCallback = v; }
    public void setTypeBinder(TypeBinder v) { typeBinder = v; }
    public void setSubViewMap(Map<Integer, NodeTree.Node> v) { subViewMap = v; }
    public void setPayload(Object v) { payload = v; }

    /** Adds the items to the adapter's list. */
    public void updateItems(List<ComponentItem> newItems) {
        if (newItems != null) items.addAll(newItems);
    }

    /** Hears the list scrolling to its end. */
    public interface ScrollCallback {
        void onLoadMore();
    }

    /** Tells an item's view type. */
    public interface TypeBinder {
        int getItemType(int position, ComponentItem item);
    }

    /** Gives the view shown when the list is empty. */
    public interface ExtraViewProvider {
        View getEmptyView();

        void onDrawOver();

        void onDetached();
    }
}
