package com.kwad.sdk.resource;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the SDK's context-hook engine (not in the sources): hooks nothing, hands back what it is given. */
public final class ContextHooks {
    private ContextHooks() {
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static ClassLoader replaceExternalClassLoader(ClassLoader classLoader) {
        return classLoader;
    }

    public static Resources.Theme replaceTheme(Resources.Theme theme, Resources.Theme cached, int themeResId) {
        return theme;
    }

    public static void setCompatEnabled(boolean enabled) {
    }
}
