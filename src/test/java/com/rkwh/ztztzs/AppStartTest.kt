package com.rkwh.ztztzs

import android.app.Activity
import app.adapt.ActivityTracker
import app.crypto.AppContextHolder
import app.ads.tracking.CachedLogSink
import app.analytics2.AnalyticsReporter
import app.fragment.routing.RouteTable
import app.image.loader2.ImagePreloader
import app.prefs.store.PrefsImpl
import app.startup.MmkvStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's Application runs its bootstrap and the module initializers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationRunsBootstrapAndModuleInitializers() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // AdaptInitializer
        assertSame(app, AppContextHolder.getApplication())
        // AppInitTask, image StartupInitializer, AnalyticsInitializer
        assertTrue(PrefsImpl.obtain().peekValue() is MmkvStorage)
        assertNotNull(ImagePreloader.getInstance().peekValue())
        assertTrue(CachedLogSink.obtain().peekValue() is AnalyticsReporter)
        // App.Bootstrap: the launcher's default route
        var url = ""
        RouteTable.getInstance().navigate("", "") { url = it }
        assertEquals(App.MAIN_TABS, url)
        // com.app.startup.AppInitializer: the lifecycle tracker follows the activities
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityTracker.getInstance().currentActivity)
    }
}
