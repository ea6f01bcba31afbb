// Stand-in for the ad SDK's view exposure manager (not in the sources): keeps the containers registered for
// exposure and their listeners; a registered container counts as marked.
package com.bytedance.sdk.openadsdk.core.device2;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.base.ExposureListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewExposureManager {
    private static final Map<View, ExposureListener> pending = new WeakHashMap<>();

    public static synchronized boolean isViewMarked(View view) { return pending.containsKey(view); }

    public static synchronized void registerPending(WeakReference<ViewGroup> ref, ExposureListener listener) {
        ViewGroup group = ref == null ? null : ref.get();
        if (group != null) pending.put(group, listener);
    }
}
