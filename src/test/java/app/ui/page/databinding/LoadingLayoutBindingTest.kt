package app.ui.page.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.generated.FragmentHostBinding
import com.rkwh.ztztzs.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** LoadingFragment's layout binds through DataBindingUtil (the root mapper's app.ui.page.databinding chain). */
@RunWith(RobolectricTestRunner::class)
class LoadingLayoutBindingTest {

    @Test
    fun loadingLayoutBindsThroughTheRootMapper() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.ijn, null, false)
        assertTrue(binding is FragmentHostBinding)
    }
}
