package app.binding.mapperTwo

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rkwh.ztztzs.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** showWithAnimation hands its enter animation to the fragment it shows. */
@RunWith(RobolectricTestRunner::class)
class FragmentNavigatorTest {

    class PageFragment : Fragment() {
        var enterAnim = -1

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
            if (enter) enterAnim = nextAnim
            return null
        }
    }

    @Test
    fun showWithAnimationPlaysTheEnterAnimation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = PageFragment()
        FragmentNavigator.showWithAnimation(
            activity.supportFragmentManager, page, android.R.id.content, "", R.anim.fragment_enter, R.anim.fragment_pop_exit
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.anim.fragment_enter, page.enterAnim)
    }
}
