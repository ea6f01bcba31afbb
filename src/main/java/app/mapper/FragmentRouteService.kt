/*
 * Describes one pager page offered as a Typed service. It supplies its title, icons, type 12006,
 * sort index 0 and the fragment to show. Each getter reads a resource or constant on every call,
 * and createFragment builds the page from a decoded route path.
 */
package app.mapper

import androidx.fragment.app.Fragment
import app.resources.ResourceHelper
import app.runtime.FragmentUtils
import app.model.typed.Typed
import app.bootstrap.Bootstrap
import app.ui.pager.PagerItem
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

@Service(function = [Typed::class])
@IAARouter
class FragmentRouteService : PagerItem(0), Typed {

    override fun getTitle(): String = pageTitle

    val pageTitle: String
        get() = ResourceHelper.getString(R.string.bie)

    override fun getIconResId(): Int = selectedIconRes

    /**
     * When FragmentUtils returns null, a plain empty Fragment is used, so the pager still gets a
     * page.
     */
    override fun createFragment(): Fragment = FragmentUtils.createFragment(Bootstrap.getContext(), routePath)
        ?: Fragment()

    /**
     * Returns the type number 12006 rather than the string id that pageTitle reads.
     */
    override fun getTitleResId(): Int {
        return getType()
    }

    /**
     * The page type is the default icon drawable id.
     */
    override fun getPageType(): Int {
        return defaultIconRes
    }

    override fun getType(): Int {
        return 12006
    }

    override fun getSortIndex(): Int {
        return 0
    }

    val routePath get() = NativeDecoder.decodeString(byteArrayOf(), 199)

    val defaultIconRes: Int get() = R.drawable.r_n

    val selectedIconRes: Int get() = R.drawable.lhq

    companion object {
        init {
            // 类加载时解码一次，结果不保留
            NativeDecoder.decodeString(byteArrayOf(), 195)
        }
    }
}
