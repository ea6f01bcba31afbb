// Stand-in for the Kuaishou skin engine (not in the sources): no skin is applied; the host's context, class loader,
// resources, services and theme are handed back as they are.
package com.kwad.library.theme;

import android.content.Context;
import android.content.res.Resources;

public final class adLayout {
    private adLayout() {
    }

    public static Context wrapApplicationContext(Context context, String skinName) {
        return context;
    }

    public static ClassLoader wrapClassLoader(ClassLoader classLoader, String skinName) {
        return classLoader;
    }

    public static Resources wrapResources(Resources resources, String skinName) {
        return resources;
    }

    public static Object wrapSystemService(Object service, String name, Context context) {
        return service;
    }

    public static Resources.Theme resolveTheme(Resources.Theme baseTheme, Resources.Theme cachedTheme, int themeId, String skinName) {
        return baseTheme;
    }
}
