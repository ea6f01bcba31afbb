// Stand-in for the ad SDK's click detector (not in the sources): a view's click goes to onViewClick, its long click
// to onSecondaryClick.
package com.kwad.sdk.widget;

import android.content.Context;
import android.view.View;

public final class ViewClickDetector {
    public ViewClickDetector(Context context, View view, final ViewClickCallback callback) {
        view.setOnClickListener(callback::onViewClick);
        view.setOnLongClickListener(v -> {
            callback.onSecondaryClick(v);
            return true;
        });
    }

    public ViewClickDetector(View view, ViewClickCallback callback) {
        this(view.getContext(), view, callback);
    }
}
