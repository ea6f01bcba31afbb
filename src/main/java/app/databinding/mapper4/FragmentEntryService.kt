/*
 * Supplies a second pager tab, registered as a Typed service, with its own title resource, icons
 * and route. The route is decoded through NativeDecoder, and createFragment passes it to
 * FragmentUtils with a blank Fragment as fallback.
 */
package app.databinding.mapper4

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.model.typed.Typed
import app.resources.ResourceHelper
import app.runtime.FragmentUtils
import app.ui.pager.PagerItem
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

@Service(function = [Typed::class])
@IAARouter
class FragmentEntryService : PagerItem(0), Typed {
    companion object {
        init {
            // Decoded once when the class loads; the result is not kept.
            NativeDecoder.decodeString(byteArrayOf(), 153)
        }
    }

    val name: String
        get() = ResourceHelper.instance.getString(R.string.aga)

    /**
     * Decoded on every read with the same arguments as the class-load call; the result is not
     * cached.
     */
    val route: String
        get() = NativeDecoder.decodeString(byteArrayOf(), 153)

    val normalIconRes: Int
        get() = R.drawable.btl

    val selectedIconRes: Int
        get() = R.drawable.z9n

    override fun getPageType(): Int {
        return normalIconRes
    }

    override fun getIconResId(): Int {
        return selectedIconRes
    }

    override fun getTitleResId(): Int {
        return getType()
    }

    override fun getTitle(): String {
        return name
    }

    /**
     * Fixed value, distinct from the 10086 returned by FragmentEntryAltService.
     */
    override fun getType(): Int {
        return 10088
    }

    /**
     * A null from FragmentUtils gives an empty Fragment, so callers always receive one.
     */
    override fun createFragment(): Fragment {
        return FragmentUtils.createFragment(
            Bootstrap.getContext(),
            route
        ) ?: Fragment()
    }
}
