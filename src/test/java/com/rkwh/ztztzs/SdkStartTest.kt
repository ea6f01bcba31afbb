package com.rkwh.ztztzs

import app.adapt.ActivityHost
import app.ads.tracking.SinkBuilder
import app.device.info2.DeviceInfoHolder
import app.digest.RestrictionRules
import app.launch.AppBootstrap
import app.sdk.identity.SdkInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone

/**
 * The module initializer puts the SDK provider in place at attach; with no agreement yet the promo SDK is not
 * started at Application.onCreate but from the provider's init (AppBootstrap.onAppStart), which sends the device report.
 */
// In a sandbox of its own (fresh statics): the SDK starts once per process.
@Config(instrumentedPackages = ["app.launch"])
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {

    @Test
    fun sdkStartsFromTheProviderBeforeAgreement() {
        val app = RuntimeEnvironment.getApplication()
        ShadowLooper.idleMainLooper()
        val provider = DeviceInfoHolder.getInstance().impl
        assertTrue(provider is SdkInitProvider)
        assertTrue(RestrictionRules.isRestricted(app, null))
        // started: the adapt host hears the SDK is loaded; the provider's loading state is the agreement LiveData
        assertEquals(true, ActivityHost.getInstance().loadedLive.value)
        assertSame(AppBootstrap.getInstance().getAgreementStatus(), provider.observeLoading())
        // the device report
        assertTrue(SinkBuilder.create().getSink() is AppBootstrap.DeviceStatsProvider)
        assertTrue(SinkBuilder.create().getAttributes().containsValue(TimeZone.getDefault().id))
    }
}
