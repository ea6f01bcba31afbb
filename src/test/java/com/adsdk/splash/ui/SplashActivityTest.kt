package com.adsdk.splash.ui

import android.os.Looper
import ads.banner.model.Tagged
import androidx.appcompat.widget.FullNativeRender
import app.task.model.AdAction
import app.task.model.TaskRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash ad page takes its launch request, hands it to the resource loader and passes the answer to its caller. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun pageLoadsTheRequestAndAnswersTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Tagged<TaskRequest>>()
        SplashActivity.startActivity(app, SplashActivity.LaunchParams("splash", adId = "id", adTag = "tag")) { results.add(it) }
        // A second launch for the same key while the first waits is refused at once.
        val refused = mutableListOf<Tagged<TaskRequest>>()
        SplashActivity.startActivity(app, SplashActivity.LaunchParams("splash")) { refused.add(it) }
        assertEquals(AdAction.ERROR, refused.single().key)

        val intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The loader's store answers the request the page set up: full-page view, ad id and tag on it.
        val result = results.single()
        assertEquals(AdAction.loadSession, result.key)
        assertEquals("splash", result.value.url)
        assertTrue(result.value.listener is FullNativeRender)
        assertTrue(result.value.headers!!.values.containsAll(listOf("id", "tag")))
    }
}
