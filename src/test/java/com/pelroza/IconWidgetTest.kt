package com.pelroza

import org.robolectric.RuntimeEnvironment
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.pelroza.au3pack.au3.Au3IconSource
import com.rkwh.ztztzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An icon widget is registered with the launcher, draws its source's icon, and a tap restarts the app. */
@RunWith(RobolectricTestRunner::class)
class IconWidgetTest {

    @Test
    fun iconWidgetTapRestartsTheApp() {
        val context = RuntimeEnvironment.getApplication() as Context
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        val registered = context.packageManager.queryBroadcastReceivers(update, 0).map { it.activityInfo.name }
        assertTrue(registered.contains(Au3IconSource::class.java.name))

        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(Au3IconSource::class.java, R.layout.icon_widget)
        assertNotNull(manager.getViewFor(id).findViewById<ImageView>(R.id.widget_icon))

        val tap = shadowOf(Au3IconSource().createPendingIntent(context)).savedIntent
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
        assertEquals(launcher, tap.component)
    }
}
