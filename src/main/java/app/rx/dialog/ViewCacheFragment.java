/*
 * Memoizes findViewById results from the fragment's root view in an insertion-ordered map keyed by
 * resource id, and supplies a DialogController as its controller. The cache is emptied in
 * onDestroyView so views from a destroyed hierarchy are not returned.
 */
package app.rx.dialog;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragment helper that caches view lookups.
 */
public abstract class ViewCacheFragment extends ViewBaseFragment<Integer> {
    public Map<Integer, View> viewCache20;

    public ViewCacheFragment() {
        super();
        viewCache20 = new LinkedHashMap<>();
    }

    @Override
    public AppComponent<Integer> createController() {
        return new DialogController(this);
    }

    @Override
    public View getCachedView(int resId) {
        Map<Integer, View> cache = viewCache20;
        View cachedView = cache.get(resId);
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                cachedView = view.findViewById(resId);
                // Misses are not stored, so a later call retries the lookup; while getView is
                // null, the method returns null.
                if (cachedView != null) {
                    cache.put(resId, cachedView);
                }
            }
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache20.clear();
    }
}
