package com.zalratec.viewer

import ads.banner.model.Tagged
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.FullNativeRender
import app.network.model2.Consumer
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

/** The reader loads the requested page through ResourceLoader and answers its caller once it closes. */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    @Test
    fun readerLoadsThePageAndAnswersOnClose() {
        val app = RuntimeEnvironment.getApplication()
        val results = ArrayList<Tagged<TaskRequest>>()
        val request = ReaderActivity.PageRequest("page", showFrame = false, source = "k", title = "v", backgroundColor = 0xFF102030.toInt())
        ReaderActivity.startActivity(app, request, Consumer { results.add(it) })
        // a second start for the same page while the first is pending is turned away at once
        ReaderActivity.startActivity(app, request, Consumer { results.add(it) })
        assertEquals(AdAction.loadSession, results.single().key)

        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        // the default page host answers the load at once: the reader closes with that result
        assertTrue(controller.get().isFinishing)
        // the window step reads the request: its background colour and the hidden frame apply
        assertEquals(0xFF102030.toInt(), (controller.get().window.decorView.background as ColorDrawable).color)
        assertEquals(View.GONE, controller.get().binding.adFrame.visibility)
        controller.destroy()
        val answer = results[1].value
        assertEquals("page", answer.url)
        assertTrue(answer.cache is FullNativeRender)
        assertEquals(2, answer.headers!!.size)
    }
}
