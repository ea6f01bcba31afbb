package com.rkwh.ztztzs

import android.app.Application
import app.binding.dependency.TimeStore
import app.databinding11.ActivityHost
import app.device.info2.DeviceInfoHolder
import app.download.holder.AppInfo
import app.download.holder.InstanceHolder
import app.fragment.routing.RouteTable
import app.lifecycle3.AppBootstrap
import app.ui.base.AppStartupTask
import app.ui.base.BaseApplication

/** The manifest's Application: its component is the app's bootstrap. */
class App : BaseApplication() {

    override fun createComponent(): AppStartupTask = Bootstrap(this)

    class Bootstrap(application: Application) : AppBootstrap(application) {

        init {
            // The launcher opens this route when its intent names no path (it looks the path up under the empty key).
            RouteTable.getInstance().addRoute("", MAIN_TABS)
            // The SDK facade reads the app info from attachBaseContext on, before its initialize (onCreate) sets it.
            InstanceHolder.setIfAbsent(appInfo())
        }

        // The agreement dialog stores the time the user agreed.
        override fun activityHost(): ActivityHost = object : ActivityHost {
            override fun isAgreed(): Boolean = TimeStore.INSTANCE.launchTime > 0L
        }

        override fun appInfo(): AppInfo = DeviceInfoHolder.getInstance().impl
    }

    companion object {
        // The page that shows the main tabs (the container until the tabs have a route of their own).
        const val MAIN_TABS = "/open/activity/container"
    }
}
