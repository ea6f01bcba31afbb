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
}
