/*
 * Registers a fixed chain of icon sources and an AdParamChecker with WidgetRegistry during
 * application init, but only when onInit receives legacyInit true. The other lifecycle callbacks
 * do nothing, and getPriority reports 1.
 */
package com.app.startup2

import android.app.Application
import android.content.Context
import app.databinding.mapper7.WidgetRegistry
import app.modules2.registry.core.checks.AdParamChecker
import app.modules2.Initializer
import com.extra.icons.pkg.PackageIconSource
import com.pelroza.app.launcher.AppIconSource
import com.pelroza.app.theme.ThemeIconSource
import com.pelroza.asset.loader.AssetIconSource
import com.pelroza.drawable.provider.DrawableIconSource
import com.pelroza.res.provider.ResourceIconSource

class StartupInitializer : Initializer {

    override fun getPriority() = 1

    override fun onTerminate(app: Application) {}
    override fun onAttach(app: Application, baseContext: Context, legacyInit: Boolean) {}
    override fun onInit(app: Application, legacyInit: Boolean) {
        // With legacyInit false this returns before any register call, so none of the seven
        // objects below reach WidgetRegistry.
        if (!legacyInit) return
        // Each register call is made on the value returned by the previous one, so the objects are
        // passed one after another in exactly this order.
        WidgetRegistry
            .register(AppIconSource())
            .register(AssetIconSource())
            .register(ThemeIconSource())
            .register(ResourceIconSource())
            .register(PackageIconSource())
            .register(AdParamChecker())
            .register(DrawableIconSource())
    }
    override fun onLowMemory(app: Application) {}
    override fun onTrimMemory(app: Application, level: Int) {}
}
