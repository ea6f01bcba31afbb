package ads.queue

import ads.nativeview.banner.AdRequestState
import app.ad.request.DefaultAdRequest
import app.debug.monitor.RequestConfig
import app.network.model2.GroupViewsConsumer
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import ad.overlay.container.AdManager
import ad.overlay.container.AdOverlayManager
import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import android.os.Looper
import app.common.text.StringDecryptor
import com.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A started request is queued, routed to its placement's controller and loaded through AdProxy; the load's result (no ad: failed, then completed) reaches the request's callback, and the placement is free for the next request. */
@RunWith(RobolectricTestRunner::class)
class AdQueueManagerTest {
    @Test
    fun queuedRequestGetsItsLoadResultThroughItsCallback() {
        val filters = RequestConfig.getInstance().resultFilters
        val saved = ArrayList(filters)
        filters.clear() // the app's guard filter (GuardInitializer) is not under test here
        try {
            val seen = mutableListOf<String>()
            fun request(name: String) = DefaultAdRequest(
                TaskRequest(name), TaskDescriptor(name, "native", "slot-1"),
                GroupViewsConsumer<AdRequestState, String> { state, _ -> seen.add("$name $state") })
            request("a").cancel()
            request("b").cancel()
            assertEquals(
                listOf("a QUEUED", "a FAILED", "a COMPLETED", "b QUEUED", "b FAILED", "b COMPLETED"),
                seen)
        } finally {
            filters.addAll(saved)
        }
    }

    @Test
    fun anAdLoadedThroughTheHubServesTheNextRequestOfItsName() {
        DeviceInfo.putSetting(StringDecryptor.decryptString(ByteArray(0), 35), "ad_sources")
        val app = RuntimeEnvironment.getApplication()
        AdOverlayManager.getInstance().applicationAttachBaseContext(app, app)
        AdManager.getInstance().init()
        val filters = RequestConfig.getInstance().resultFilters
        val saved = ArrayList(filters)
        filters.clear()
        try {
            val seen = mutableListOf<String>()
            val command = "{\"${AdRequest.KEY_ID}\":\"831\",\"posId\":\"9101\",\"type\":\"plaque\",\"name\":\"kuaishou\"}"
            fun request(tag: String) = DefaultAdRequest(
                TaskRequest(command), TaskDescriptor(command, "native", "slot-2"),
                GroupViewsConsumer<AdRequestState, String> { state, _ -> seen.add("$tag $state") })
            // the load is asked for at once and ends later: the first request finds no ad ready yet
            request("a").cancel()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AdProxy.instance().isADReady(command))
            request("b").cancel()
            assertEquals(listOf("a QUEUED", "a FAILED", "a COMPLETED", "b QUEUED", "b LOADED", "b COMPLETED"), seen)
        } finally {
            filters.addAll(saved)
        }
    }
}
