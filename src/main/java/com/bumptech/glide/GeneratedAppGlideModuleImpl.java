/*
 * Glide's entry for the app's module: every options and component call goes straight to one
 * GlideConfig instance, so settings belong in GlideConfig. It excludes no library modules and
 * makes each RequestManager a CachedRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import app.image.request.CachedRequestManager;
import app.image.request.GlideConfig;

/** The app's Glide module as Glide's annotation processor writes it: GlideConfig, with CachedRequestManager as the request managers. */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfig appGlideModule = new GlideConfig();

    /**
     * The context is unused; Glide creates this class through a constructor with this signature.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference is the factory, so CachedRequestManager needs a constructor
        // that takes the factory's build arguments.
        return CachedRequestManager::new;
    }
}
