/*
 * Same delegation scheme as the AppCompat wrapper, but around any Context through the platform
 * ContextWrapper: resources come from HostResourceLoader, services and callbacks go to the wrapped
 * context, and the class loader, application context and theme pass through ContextHooks. Because
 * ContextWrapper forwards theme calls to the base context, the theme read and set here is the
 * wrapped context's own.
 */
package com.kwad.sdk.resource;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

public final class PlainContextWrapper extends ContextWrapper implements DelegateContext {
    private final Context wrapped;
    /**
     * The -1 initializer is overwritten in the constructor by ThemeHelper's value.
     */
    private int themeResId = -1;
    private Resources.Theme cachedTheme;
    private LayoutInflater mInflater;

    public PlainContextWrapper(Context base) {
        super(base);
        wrapped = base;
        themeResId = ThemeHelper.getThemeResId(base);
    }

    @Override
    public final Context getApplicationContext() {
        return ContextHooks.wrapContextIfNeed(wrapped.getApplicationContext());
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final ClassLoader getClassLoader() {
        ClassLoader parent = super.getClassLoader();
        return ContextHooks.replaceExternalClassLoader(parent);
    }

    @NonNull
    @Override
    public final Context getDelegatedContext() {
        return wrapped;
    }

    @Override
    public final Resources getResources() {
        // Null until HostResourceLoader has loaded successfully.
        return HostResourceLoader.getInstance().getResources();
    }

    @Override
    public final Object getSystemService(String name) {
        // Only this service name gets the lazily built, cached inflater; others are answered by
        // the wrapped context.
        if (NativeDecoder.decodeString(new byte[]{}, 201).equals(name)) {
            if (null == mInflater) {
                mInflater = ThemeHelper.createInflater(wrapped, this);
            }
            return mInflater;
        }
        return wrapped.getSystemService(name);
    }

    @Override
    public final Resources.Theme getTheme() {
        Resources.Theme t = null;
        try {
            // ContextWrapper.getTheme returns the base context's theme, so t comes from the
            // wrapped context.
            t = super.getTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt on the first call or when the base still returns the cached object; otherwise
        // the cache is reused.
        if (null == cachedTheme || cachedTheme == t) {
            this.cachedTheme = ContextHooks.replaceTheme(t, cachedTheme, themeResId);
        }
        return this.cachedTheme;
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks callback) {
        wrapped.registerComponentCallbacks(callback);
    }

    @Override
    public final void setTheme(int resid) {
        // ContextWrapper.setTheme forwards to the base, so this also changes the wrapped context's
        // theme; themeResId is kept for the next rebuild.
        themeResId = resid;
        super.setTheme(resid);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
        wrapped.unregisterComponentCallbacks(callback);
    }
}
