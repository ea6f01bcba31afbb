package com.rkwh.ztztzs

import android.app.Activity
import app.cache.ExpiringCache
import com.Oo.o.Oo.NativeDecoder
import com.cynovia.launcher.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The manifest's launcher runs its task chain and hands on to the route it resolves, leaving itself. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherRunsItsChainAndLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val launcher = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The second task found the target route (App's default one): marked the launch done and finished.
        assertEquals(true, ExpiringCache.getInstance().get(NativeDecoder.decodeString(byteArrayOf(), 210)))
        assertTrue(launcher.isFinishing)
    }
}
