/*
 * Presents an Application whose work is split between two contexts: resource, asset, class-loader
 * and application-context lookups go to the ThemeContextWrapper, while activity, service,
 * broadcast, theme and lifecycle-callback calls are forwarded to the real Application. The
 * constructor tries to set a field of this object to the wrapper and otherwise attaches the
 * wrapper as its base context, so inherited Context methods not overridden here also read through
 * the wrapper. getDelegatedContext exposes the real Application itself.
 */
package com.kwad.sdk.resource;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.utils.ContextUtils;

public final class ApplicationProxy extends Application implements DelegateContext {

    /**
     * Target of every component-level call here, and the object returned by getDelegatedContext.
     */
    private final Application baseApplication;
    /**
     * Source of resources, assets, class loader and application context, and the context the
     * constructor installs behind this proxy.
     */
    private final ThemeContextWrapper themeContext;

    public ApplicationProxy(Application baseApplication, ThemeContextWrapper themeContext) {
        this.baseApplication = baseApplication;
        this.themeContext = themeContext;

        // ContextUtils.setFieldValue receives this object, a field name decoded at runtime and the
        // wrapper; if it throws anything, attachBaseContext(themeContext) is called instead so the
        // proxy is still backed by the wrapper.
        try {
            ContextUtils.setFieldValue(this, NativeDecoder.decodeString(new byte[]{}, 105), themeContext);
        } catch (Throwable t) {
            attachBaseContext(themeContext);
        }
    }

    @Override
    public final boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return baseApplication.bindService(intent, conn, flags);
    }

    /**
     * Goes through the wrapper, which caches an ApplicationProxy; when the wrapper's base context
     * is this proxy, the result is this same object.
     */
    @Override
    public final Context getApplicationContext() {
        return themeContext.getApplicationContext();
    }

    @Override
    public final AssetManager getAssets() {
        return themeContext.getAssets();
    }

    @Override
    public final ClassLoader getClassLoader() {
        return themeContext.getClassLoader();
    }

    /**
     * Returns the real Application rather than the wrapper, so callers get its own resources and
     * behaviour.
     */
    @Override
    @NonNull
    public final Context getDelegatedContext() {
        return baseApplication;
    }

    @Override
    public final Resources getResources() {
        return themeContext.getResources();
    }

    @Override
    public final void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        baseApplication.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public final void sendBroadcast(Intent intent) {
        baseApplication.sendBroadcast(intent);
    }

    /**
     * The theme is set on the real Application, while getResources here answers from the wrapper,
     * so the two come from different contexts.
     */
    @Override
    public final void setTheme(int theme) {
        baseApplication.setTheme(theme);
    }

    @Override
    public final void startActivities(Intent[] intents) {
        baseApplication.startActivities(intents);
    }

    @Override
    public final void startActivities(Intent[] intents, @Nullable Bundle bundle) {
        baseApplication.startActivities(intents, bundle);
    }

    @Override
    public final void startActivity(Intent intent) {
        baseApplication.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, @Nullable Bundle options) {
        baseApplication.startActivity(intent, options);
    }

    /**
     * Requires API 26 or above, as the annotation states; the call goes straight to the real
     * Application.
     */
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final ComponentName startForegroundService(Intent service) {
        return baseApplication.startForegroundService(service);
    }

    @Nullable
    @Override
    public final ComponentName startService(Intent service) {
        return baseApplication.startService(service);
    }

    @Override
    public final boolean stopService(Intent name) {
        return baseApplication.stopService(name);
    }

    @Override
    public final void unbindService(ServiceConnection conn) {
        baseApplication.unbindService(conn);
    }

    @Override
    public final void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        baseApplication.unregisterActivityLifecycleCallbacks(callback);
    }
}
