package com.kwad.sdk.resource;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for a Kuaishou SDK internal not in the sources: finds the Activity behind a context; no resource wrapping. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Activity getActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }
}
