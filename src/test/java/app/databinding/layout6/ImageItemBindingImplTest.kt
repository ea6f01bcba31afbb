package app.databinding.layout6

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The image item layout inflates into its binding, with its views in place. */
@RunWith(RobolectricTestRunner::class)
class ImageItemBindingImplTest {

    @Test
    fun inflatesTheImageItem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = ImageItemBinding.inflate(activity.layoutInflater, null, false)
        assertNotNull(binding.iconView)
        assertNotNull(binding.container)
    }
}
