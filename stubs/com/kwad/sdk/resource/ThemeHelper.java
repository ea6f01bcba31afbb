package com.kwad.sdk.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for a Kuaishou SDK internal not in the sources: inflates a layout (into a root, or not) with the context's own
 * inflater (no SDK resource context). */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    /** No SDK theme is known without the hook engine: 0 (the platform default). */
    public static int getThemeResId(Context context) {
        return 0;
    }

    public static LayoutInflater createInflater(Context base, Context wrapper) {
        return LayoutInflater.from(base).cloneInContext(wrapper);
    }

    public static LayoutInflater createLayoutInflater(Context base, Context wrapper) {
        return createInflater(base, wrapper);
    }

    public static Context wrapContextIfNeed(Context context) {
        return ContextHooks.wrapContextIfNeed(context);
    }

    /** Without the hook engine no host resources are loaded. */
    public static boolean canLoadResources(Context context) {
        return false;
    }
}
