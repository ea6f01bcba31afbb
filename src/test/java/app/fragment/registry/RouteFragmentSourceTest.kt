package app.fragment.registry

import ads.config.TabConfig
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.rxjava3.functions.BiFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tab with an SDK type but no message config gets its page from the registered factory (primary slot, selection kept). */
@RunWith(RobolectricTestRunner::class)
class RouteFragmentSourceTest {

    @Test
    fun tabWithSdkTypeIsBuiltByTheRegisteredFactory() {
        val page = Fragment()
        var slot = -1
        var spec: FragmentFactoryRegistry.TabSpec? = null
        FragmentFactoryRegistry.factory = BiFunction { index, tabSpec -> slot = index; spec = tabSpec; page }
        val tab = TabConfig.TabItem().apply { type = "news"; sdkType = "feed" }

        val shown = RouteFragmentSource(tab, ProcessLifecycleOwner.get(), false, false, selected = true).fragments.blockingFirst()

        assertSame(page, shown)
        assertEquals(1, slot)
        assertTrue(spec!!.selected)
        assertTrue(spec!!.source.sdkType.isNotEmpty())
        FragmentFactoryRegistry.factory = null
    }
}
