package app.fragment.registry

import ads.config.TabConfig
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.text.StringDecryptor
import io.reactivex.rxjava3.functions.BiFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tab of the supported type, or of no type, with an SDK type but no message config gets its page from the registered factory (primary slot, selection kept); a tab of another type is refused. */
@RunWith(RobolectricTestRunner::class)
class RouteFragmentSourceTest {

    @Test
    fun tabWithSdkTypeIsBuiltByTheRegisteredFactory() {
        val page = Fragment()
        var slot = -1
        var spec: FragmentFactoryRegistry.TabSpec? = null
        FragmentFactoryRegistry.factory = BiFunction { index, tabSpec -> slot = index; spec = tabSpec; page }
        val tab = TabConfig.TabItem().apply { type = StringDecryptor.decryptString(byteArrayOf(32, 122), 8286133304532L); sdkType = "feed" }

        val shown = RouteFragmentSource(tab, ProcessLifecycleOwner.get(), false, false, selected = true).fragments.blockingFirst()

        assertSame(page, shown)
        assertEquals(1, slot)
        assertTrue(spec!!.selected)
        assertTrue(spec!!.source.sdkType.isNotEmpty())
        FragmentFactoryRegistry.factory = null
    }

    @Test
    fun tabWithAnUnknownTypeIsRefusedAndOneWithNoTypeIsBuilt() {
        val page = Fragment()
        FragmentFactoryRegistry.factory = BiFunction { _, _ -> page }
        val unknown = TabConfig.TabItem().apply { type = "news"; sdkType = "feed" }
        val untyped = TabConfig.TabItem().apply { sdkType = "feed" }

        RouteFragmentSource(unknown, ProcessLifecycleOwner.get(), false, false).fragments.test().assertError(IllegalStateException::class.java)
        assertSame(page, RouteFragmentSource(untyped, ProcessLifecycleOwner.get(), false, false).fragments.blockingFirst())
        FragmentFactoryRegistry.factory = null
    }
}
