package app.progress.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * LoadingFragment's view model runs the startup chain in order: the agreement, grant, permission, warm-up,
 * config and SDK steps pass; the launch-placement step asks the ad loader (RequestHandler, set by the ad module),
 * whose placeholder store answers no event the step waits for, so the chain stops there at the step's time limit
 * with a failure (LoadingFragment then closes the screen either way).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.progress.ui"]) // own sandbox: the app state of a fresh start
class ProgressViewModelTest {

    @Test
    fun chainRunsItsStepsUntilOneFails() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val model = ProgressViewModel()
        var result: Result<Boolean>? = null
        activity.lifecycleScope.launch { result = model.runChecks(host) }
        var n = 0
        while (result == null && n++ < 30) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(result.toString(), result!!.exceptionOrNull() is TimeoutCancellationException)
        assertTrue(model.progress.value!! >= 6 * (100 / 10))
    }
}
