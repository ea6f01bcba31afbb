package ads.nativeview.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.text.StringDecryptor
import app.debug.monitor.config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The host puts the ad's view into the container that its config names. */
@RunWith(RobolectricTestRunner::class)
class ViewOverlayHostTest {
    @Test
    fun theFillingPlatformWidensItsContainerInsideALinearLayoutWhichStillLaysItOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LinearLayout(activity)
        val container = FrameLayout(activity)
        page.addView(container, LinearLayout.LayoutParams(100, 50))
        activity.setContentView(page)
        val host = ViewOverlayHost()
        host.bindConfig(object : AdConfig {
            override val activity: Activity? = activity
            override val parent: ViewGroup? = container
            override fun isBoundTo(value: Any) = false
            override fun bind(value: Any) {}
            override fun close() {}
        })
        val ad = View(activity)
        // the platform whose view fills its container
        host.attachView(ad, StringDecryptor.decryptString(byteArrayOf(89,-14,-20,-67,-30,-60,86,-98,24,0,4,21,108,120,50,0,0,0),164))

        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 300, 200)
        assertSame(container, ad.parent)
        assertEquals(300, container.width)
        assertEquals(200, container.height)
    }
}
