/*
 * Wraps a host Context so that resources, assets and the class loader come from a
 * HostResourceLoader, while the theme id is chosen by ThemeHelper for that context. For one
 * service name, getSystemService returns an inflater built by ThemeHelper from the base context
 * and this wrapper; other services and component callbacks go to the original context.
 * getApplicationContext and createConfigurationContext pass contexts through
 * ThemeHelper.wrapContextIfNeed, and an application context obtained that way is cached as an
 * ApplicationProxy.
 */
package com.kwad.sdk.resource;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.common.text.StringDecryptor;

public final class ThemeContextWrapper extends ContextThemeWrapper {
    /**
     * The unwrapped context; system services other than the inflater, and component callbacks, go
     * here.
     */
    private final Context baseContext;
    /**
     * Created on the first matching getSystemService call and then reused.
     */
    private LayoutInflater mInflater;
    private final HostResourceLoader resourceProvider;
    /**
     * Set only when the base context is an Application or an ApplicationProxy; other base contexts
     * are wrapped anew on every call.
     */
    private ApplicationProxy cachedAppContext;

    public ThemeContextWrapper(Context context, HostResourceLoader resourceProvider) {
        // The theme resource id is chosen by ThemeHelper from the original context before the
        // wrapper exists.
        super(context, ThemeHelper.getThemeResId(context));
        baseContext = context;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final Context createConfigurationContext(Configuration overrideConfiguration) {
        // The derived context is passed through ThemeHelper.wrapContextIfNeed like the other
        // contexts handed out here.
        final Context context = super.createConfigurationContext(overrideConfiguration);
        return ThemeHelper.wrapContextIfNeed(context);
    }

    @Override
    public final Context getApplicationContext() {
        // Order matters: the cached value first, then an existing proxy used as is, then an
        // Application wrapped once; that cast requires wrapContextIfNeed to return an
        // ApplicationProxy for an Application, or a ClassCastException is thrown.
        if (cachedAppContext != null) {
            return cachedAppContext;
        } else if (baseContext instanceof ApplicationProxy) {
            cachedAppContext = (ApplicationProxy) baseContext;
            return cachedAppContext;
        } else if (baseContext instanceof Application) {
            cachedAppContext = (ApplicationProxy) ThemeHelper.wrapContextIfNeed(baseContext);
            return cachedAppContext;
        } else {
            // Not cached: an Activity base context, for example, is wrapped again on each call.
            return ThemeHelper.wrapContextIfNeed(baseContext);
        }
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        return super.getApplicationInfo();
    }

    @Override
    public final AssetManager getAssets() {
        // Assets come from the loader's Resources, so they agree with getResources rather than
        // with the base context.
        return resourceProvider.getResources().getAssets();
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final ClassLoader getClassLoader() {
        return resourceProvider.getClassLoader();
    }

    @Override
    public final Resources getResources() {
        return resourceProvider.getResources();
    }

    @Override
    public final Object getSystemService(String name) {
        // Only the one service name decoded here is intercepted; every other name goes to the base
        // context unchanged.
        if (StringDecryptor.decryptString(new byte[]{}, 99).equals(name)) {
            if (mInflater == null) {
                mInflater = ThemeHelper.createLayoutInflater(baseContext, this);
            }
            return mInflater;
        } else {
            return baseContext.getSystemService(name);
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        return super.getTheme();
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks callback) {
        // Callbacks are registered on the base context, and unregisterComponentCallbacks removes
        // them from that same context.
        baseContext.registerComponentCallbacks(callback);
    }

    @Override
    public final void setTheme(int resid) {
        super.setTheme(resid);
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
        baseContext.unregisterComponentCallbacks(callback);
    }
}
