/*
 * Describes one pager tab, registered with DRouter as a Typed service, with type 70001, a
 * string-resource title and two drawable icons; its page fragment is built by tag.
 */
package app.databinding.mapper3

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.common.text.StringDecryptor
import app.model.typed.Typed
import app.resources.ResourceHelper
import app.runtime.FragmentUtils
import app.ui.pager.PagerItem
import com.Oo.o.Oo.NativeDecoder
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.rkwh.ztztzs.R

@Service(function = [Typed::class])
@IAARouter
class HomeTabService : PagerItem(0), Typed {
    companion object {
        init {
            StringDecryptor.decryptString(byteArrayOf(), 226)
        }
    }

    /**
     * Returns the normal icon drawable id as the page type; getIconResId returns the selected
     * icon.
     */
    override fun getPageType(): Int = getNormalIconRes()

    override fun getType(): Int = 70001

    override fun getIconResId(): Int = getSelectedIconRes()

    override fun getTitle(): String = getTitle2()

    fun getTitle2() = ResourceHelper.instance.getString(R.string.mka)

    fun getFragmentTag() = NativeDecoder.decodeString(byteArrayOf(), 68)

    override fun getWidthWeight(): Int = 0

    /**
     * Falls back to an empty Fragment when FragmentUtils returns null, so the pager always gets a
     * page.
     */
    override fun createFragment(): Fragment {
        return FragmentUtils.createFragment(
            Bootstrap.getContext(),
            getFragmentTag()
        ) ?: Fragment()
    }

    override fun getTitleResId(): Int = getType()

    fun getSelectedIconRes() =R.drawable.jnf

    fun getNormalIconRes() = R.drawable.xal
}
