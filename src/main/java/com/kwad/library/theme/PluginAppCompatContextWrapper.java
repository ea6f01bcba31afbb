/*
 * Wraps an AppCompat ContextThemeWrapper so that the application context, class loader, resources,
 * system services and theme are each passed through adLayout with a skin name before being
 * returned. The constructor tries to read a theme id from the wrapped context through
 * ContextUtils.readValue, and keeps zero if that read fails or yields null. getTheme caches its
 * result, and setTheme updates the id that later theme resolution receives. Component callbacks,
 * getBaseContext and getDelegatedContext go straight to the wrapped context.
 */
package com.kwad.library.theme;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.utils.ContextUtils;

import app.common.text.StringDecryptor;

@SuppressLint({"RestrictedApi"})
public final class PluginAppCompatContextWrapper extends ContextThemeWrapper implements adContainer {
    private final ContextThemeWrapper baseContext;
    private String skinName;
    private int themeId;
    private Resources.Theme cachedTheme;

    public PluginAppCompatContextWrapper(ContextThemeWrapper contextThemeWrapper, String skinName) {
        // The superclass receives the wrapped context's own theme resource id, so the AppCompat
        // base starts on the same theme.
        super(contextThemeWrapper, contextThemeWrapper.getThemeResId());
        this.baseContext = contextThemeWrapper;
        this.skinName = skinName;
        try {
            // A value that is not an Integer throws ClassCastException at the cast below, which
            // the catch also absorbs, leaving themeId at 0.
            Object value = ContextUtils.readValue(contextThemeWrapper, StringDecryptor.decryptString(new byte[]{}, 161), NativeDecoder.decodeString(new byte[]{}, 82));
            if (value != null) {
                this.themeId = ((Integer) value).intValue();
            }
        } catch (Throwable ignored) {
            // keep the default theme id when it cannot be read
        }
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Context getApplicationContext() {
        return adLayout.wrapApplicationContext(this.baseContext.getApplicationContext(), this.skinName);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Context getBaseContext() {
        return this.baseContext;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final ClassLoader getClassLoader() {
        // The loader comes from the superclass chain rather than from the baseContext field.
        return adLayout.wrapClassLoader(super.getClassLoader(), this.skinName);
    }

    @Override // com.kwad.library.plugin.theme.adContainer
    public final Context getDelegatedContext() {
        return this.baseContext;
    }

    @Override // androidx.appcompat.view.ContextThemeWrapper, android.content.Context
    public final Resources getResources() {
        return adLayout.wrapResources(this.baseContext.getResources(), this.skinName);
    }

    @Override // androidx.appcompat.view.ContextThemeWrapper, android.content.Context
    public final Object getSystemService(String str) {
        // This wrapper, not the base, is handed to adLayout along with the service name.
        return adLayout.wrapSystemService(this.baseContext.getSystemService(str), str, this);
    }

    @Override // androidx.appcompat.view.ContextThemeWrapper
    public final Resources.Theme getTheme() {
        Resources.Theme theme;
        Resources.Theme baseTheme = null;
        try {
            // If the superclass lookup throws, baseTheme stays null and is still passed to
            // resolveTheme.
            baseTheme = super.getTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.cachedTheme != null) {
            theme = this.cachedTheme;
        } else {
            theme = null;
        }
        // resolveTheme runs on the first call, when nothing is cached, or when the cached object
        // is the very same instance as the superclass theme. A cached theme that differs from it
        // is reused as is. For example, the first call gives resolveTheme(baseTheme, null,
        // themeId, skinName), and that result is kept while it differs from super.getTheme().
        this.cachedTheme = (theme == baseTheme || theme == null) ? adLayout.resolveTheme(baseTheme, theme, this.themeId, this.skinName) : theme;
        return this.cachedTheme;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void registerComponentCallbacks(ComponentCallbacks componentCallbacks) {
        this.baseContext.registerComponentCallbacks(componentCallbacks);
    }

    @Override // androidx.appcompat.view.ContextThemeWrapper, android.content.Context
    public final void setTheme(int themeResId) {
        // The id is stored before the superclass applies it, so the next resolveTheme call sees
        // the new resource. The cached theme is not cleared here.
        this.themeId = themeResId;
        super.setTheme(themeResId);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void unregisterComponentCallbacks(ComponentCallbacks componentCallbacks) {
        this.baseContext.unregisterComponentCallbacks(componentCallbacks);
    }
}
