package app.flow.settings

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

/**
 * LaunchController's fragment-state step, the startup chain's widget-pin step (FragmentPinChecker): once resumed,
 * when none of the app's home-screen widgets (PinWidgetManager's) is placed and the launcher can pin one, asks it to
 * pin the app's first widget. Done once asked, or at once when there is nothing to ask.
 */
class FragmentStatusProvider(private val fragment: Fragment, private val controller: LaunchController) : () -> FlowSettings {

    override fun invoke(): FlowSettings {
        val data = MutableLiveData<Boolean>()
        fragment.lifecycleScope.launchWhenResumed { data.value = requestPin(fragment.requireContext()) }
        return FlowSettings(FragmentStatusProvider::class.java.simpleName, -1L, true, data.asFlow())
    }

    private fun requestPin(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        val providers = manager.getInstalledProvidersForPackage(context.packageName, null)
        if (providers.any { manager.getAppWidgetIds(it.provider).isNotEmpty() }) return false
        val widget = providers.firstOrNull() ?: return false
        return manager.requestPinAppWidget(widget.provider, null, null)
    }
}
