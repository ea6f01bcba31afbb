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

    override fun onAppCreated(app: Application) {}
    override fun onBaseContextAttached(app: Application, baseContext: Context, legacyInit: Boolean) {}
    override fun init(app: Application, legacyInit: Boolean) {
        if (!legacyInit) return
        WidgetRegistry
            .register(AppIconSource())
            .register(AssetIconSource())
            .register(ThemeIconSource())
            .register(ResourceIconSource())
            .register(PackageIconSource())
            .register(AdParamChecker())
            .register(DrawableIconSource())
    }
    override fun onAttach(app: Application) {}
    override fun onLowMemory(app: Application, level: Int) {}
}
