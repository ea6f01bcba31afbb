/*
 * Defines a pager tab that is registered as a Typed service and gives the pager its title, icons
 * and content fragment. Most overrides hand off to small helper methods, and the content fragment
 * is built on demand from the application context and a key decrypted at runtime.
 */
package app.router.tab

import android.app.Application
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

@Service(function = [Typed::class])
@IAARouter
class TabProvider: PagerItem(0), Typed {

    override fun getType(): Int = 60009

    /**
     * The page type is the selected-state drawable id, so the two always share one value.
     */
    override fun getPageType(): Int = getSelectedIconRes()

    fun getTabName(): String = StringDecryptor.decryptString(byteArrayOf(), 18)

    override fun getTitle(): String = getTitleText()

    /**
     * Reuses the type code as the title resource id, not an R.string entry.
     */
    override fun getTitleResId(): Int = getType()

    override fun getIconResId(): Int = getUnselectedIconRes()
    /**
     * Asks FragmentUtils for the fragment registered under getFragmentKey each time it is called.
     */
    override fun createFragment(): Fragment {
        val context: Application = Bootstrap.getContext()
        // Falls back to an empty fragment when none is registered for the key
        return FragmentUtils.createFragment(context, getFragmentKey()) ?: Fragment()
    }

    override fun getWidthWeight(): Int {
        return 0
    }

    fun getFragmentKey(): String = StringDecryptor.decryptString(byteArrayOf(), 162)

    fun getTitleText(): String {
        return ResourceHelper.getString(R.string.drh)
    }

    fun getSelectedIconRes(): Int {
        return R.drawable.fr8
    }

    fun getUnselectedIconRes(): Int {
        return R.drawable.a7_
    }
}
