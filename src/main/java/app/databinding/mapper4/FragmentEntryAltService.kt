/*
 * Supplies one pager tab, registered as a Typed service, with its title taken from a string
 * resource and its page built from a decoded route. createFragment passes that route to
 * FragmentUtils and falls back to a blank Fragment, so it never returns null.
 */
package app.databinding.mapper4

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.common.text.StringDecryptor
import app.model.typed.Typed
import app.resources.ResourceHelper
import app.runtime.FragmentUtils
import app.ui.pager.PagerItem
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.rkwh.ztztzs.R

/**
 * Registers this class under the Typed interface, so it can be looked up as a service.
 */
@Service(function = [Typed::class])
@IAARouter
class FragmentEntryAltService : PagerItem(0), Typed {
    companion object {
        init {
            // Decoded once when the class loads; the result is not kept.
            StringDecryptor.decryptString(byteArrayOf(), 145)
        }
    }

    val name: String
        get() = ResourceHelper.instance.getString(R.string.jzu)

    /**
     * Decoded again on every read; the result is not cached.
     */
    val route: String
        get() = StringDecryptor.decryptString(
            byteArrayOf(),
            225
        )

    val normalIconRes: Int
        get() = R.drawable.ha3

    val selectedIconRes: Int
        get() = R.drawable.fdy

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
     * Fixed value, distinct from the 10088 returned by FragmentEntryService.
     */
    override fun getType(): Int {
        return 10086
    }

    override fun getSortIndex(): Int {
        return 0
    }

    /**
     * If FragmentUtils returns null, an empty Fragment is returned instead.
     */
    override fun createFragment(): Fragment {
        return FragmentUtils.createFragment(
            Bootstrap.getContext(),
            route
        ) ?: Fragment()
    }
}
