package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.text.StringDecryptor
import app.cache.ExpiringCache
import app.ui.base.BaseBindingFragment
import app.router.ext.getOrPut
import app.ui.bind.layout.WebToolbarBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Fragment showing a toolbar whose title comes from the cached [WebNavigator.PageParams].
 *
 * The toolbar's navigation button finishes the hosting activity.
 *
 * @see WebNavigator.PageParams.applyTitle
 */
@Route(path = "/pipe/sense/webToolbar")
class WebToolbarFragment : BaseBindingFragment<WebToolbarBinding>() {
    /** Toolbar title, set by [WebNavigator.PageParams.applyTitle].  */
    @JvmField
    var title: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val pageParams = ExpiringCache.getInstance().getOrPut<WebNavigator.PageParams>(
            StringDecryptor.decryptString(byteArrayOf(), 95)
        )
        pageParams?.apply {
            applyTitle(this@WebToolbarFragment)
            // Set the toolbar title
            binding.toolbar.setTitle(title)
            binding.toolbar.setNavigationOnClickListener { onNavigationBack(this@WebToolbarFragment) }
        }
    }

    /**
     * @param inflater   standard LayoutInflater from inflate
     * @param container  parent view group
     * @return           the inflated toolbar binding
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebToolbarBinding {
        return WebToolbarBinding.inflate(inflater, container, false)
    }

    /**
     * Handles a press on the toolbar navigation icon by finishing the hosting activity.
     *
     * @param fragment fragment whose activity is finished
     */
    private fun onNavigationBack(
        fragment: WebToolbarFragment
             ) {
        val activity = fragment.getActivity()
        activity?.finish()
    }
}
