/*
 * Describes one pager tab that is registered as a routed Typed service: its title, icons and type
 * code, plus a factory for its page fragment. createFragment asks FragmentUtils for a fragment
 * keyed by getArgsKey. Several overrides only forward to other getters of this class.
 */
package app.databinding7

import androidx.fragment.app.Fragment
import app.runtime.FragmentUtils
import app.resources.ResourceHelper
import app.model.typed.Typed
import app.ui.pager.PagerItem
import app.bootstrap.Bootstrap
import app.common.text.StringDecryptor
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.rkwh.ztztzs.R

@Service(function = [Typed::class])
@IAARouter
class FragmentRouteService: PagerItem(0), Typed{
    fun getArgsKey(): String {
       return StringDecryptor.decryptString(byteArrayOf(),196)
    }

    override fun getTitle(): String {
        return getTitle3()
    }

    fun getIconRes(): Int {
        return R.drawable.dnr
    }

    fun getSelectedIconRes(): Int {
        return R.drawable.rqp
    }

    override fun getType(): Int {
        return 12023
    }

    fun getSubtitle(): String {
        return ""
    }

    override fun createFragment(): Fragment {
        // If FragmentUtils returns null, an empty Fragment is used, so the pager always gets a
        // non-null page.
        return FragmentUtils.createFragment(Bootstrap.getContext(), getArgsKey())?: Fragment()
    }

    fun getTitle3(): String {
        return ResourceHelper.getString(R.string.tcj)
    }

    override fun getWidthWeight(): Int {
        return 0
    }

    override fun getPageType(): Int {

        // This returns the unselected icon's drawable id as the page type.
        return  getIconRes()
    }

    override fun getTitleResId(): Int {
        // This yields the type code 12023 from getType.
        return getType()
    }

    override fun getIconResId(): Int {
        return getSelectedIconRes()
    }

    companion object{
        @JvmField
        val routeKey = StringDecryptor.decryptString(byteArrayOf(),19)
    }
}
