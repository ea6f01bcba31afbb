package app.ads.phase

import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import ads.nativeview.banner.AdRequestState
import app.ads.lifecycle.AdEvent
import app.ads.lifecycle.StateDispatcher
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A show callback registered for a request gets its events through AdProxy and hands them on as states until the ad is dismissed; a unit's task results reach its callback as events. */
@RunWith(RobolectricTestRunner::class)
class TagLoggerTest {
    @Test
    fun showCallbackHandsTheRequestsEventsOnUntilDismissed() {
        val states = mutableListOf<AdRequestState>()
        val logger = object : TagLogger("slot") {
            override fun onEvent(type: AdRequestState, msg: String) {
                states.add(type)
            }
        }
        val request = AdRequest()
        AdProxy.instance().registerShowCallbackById(request, logger)
        AdProxy.instance().dispatchShown(request)
        AdProxy.instance().reportClick(request)
        AdProxy.instance().dismissAd(request)
        AdProxy.instance().dispatchShown(request)
        assertEquals(listOf(AdRequestState.START, AdRequestState.STOP, AdRequestState.VALUE), states)
    }

    @Test
    fun taskResultReachesTheUnitsCallbackAsItsEvent() {
        val seen = mutableListOf<String>()
        val dispatcher = StateDispatcher("unit") { url, event, task -> seen.add("$url $event ${task.url}") }
        dispatcher.accept(Tagged(TaskRequest("a"), AdAction.ACTION_3))
        dispatcher.accept(Tagged(TaskRequest("b"), AdAction.READY))
        assertEquals(listOf("unit ${AdEvent.EVENT_3} a"), seen)
    }
}
