package com.pelroza

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.pelroza.au3pack.au3.Au3IconSource
import com.rkwh.ztztzs.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A14: an icon widget draws its source's icon, and a tap restarts the app at its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class IconWidgetTest {

    @Test
    fun iconWidgetTapRestartsTheApp() {
        val context = RuntimeEnvironment.getApplication() as Context
        val widget = Au3IconSource()
        assertEquals(R.layout.p5_icon_widget, widget.createRemoteViews(context).layoutId)

        val tap = shadowOf(widget.createPendingIntent(context)).savedIntent
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
        assertEquals(launcher, tap.component)
    }
}
