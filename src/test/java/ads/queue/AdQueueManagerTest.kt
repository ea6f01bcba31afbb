package ads.queue

import ads.nativeview.banner.ActionType2
import app.ad.request.DefaultAdRequest
import app.debug.monitor.RequestConfig
import app.network.model2.GroupViewsConsumer
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A10: a started request is queued, routed to its placement's controller and loaded through AdProxy; the load's result (no ad: failed, then completed) reaches the request's callback, and the placement is free for the next request. */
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
                GroupViewsConsumer<ActionType2, String> { state, _ -> seen.add("$name $state") })
            request("a").cancel()
            request("b").cancel()
            assertEquals(
                listOf("a QUEUED", "a FAILED", "a COMPLETED", "b QUEUED", "b FAILED", "b COMPLETED"),
                seen)
        } finally {
            filters.addAll(saved)
        }
    }
}
