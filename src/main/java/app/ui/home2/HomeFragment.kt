/*
 * Hands startup to a Dispatcher from ServiceLocator, passing this fragment as the Payload. If
 * there is no dispatcher, or it reports false, the fragment navigates to a decoded route path and
 * finishes its activity. Views it finds are cached by id until onDestroyView.
 */
package app.ui.home2

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import app.core.ui.viewmodel.DetailViewModel
import app.databinding9.binding.HomeBinding
import app.host.ServiceLocator
import app.media.callback.Dispatcher
import app.media.callback.Payload
import app.router.Router
import app.ui.base2.BaseBindingFragment

@Route(path = "/splash/fragment/home")
class HomeFragment : BaseBindingFragment<HomeBinding, DetailViewModel>(R.layout.w_r), Payload {

    /**
     * The lookup runs once, on first access, and initViews treats a null result as having no
     * dispatcher.
     */
    private val dispatcherLazy by lazy {
        ServiceLocator.instance.get(Dispatcher::class.java)
    }

    override fun createViewModel(): DetailViewModel {
        return ViewModelProvider(this).get(DetailViewModel::class.java)
    }

    fun openNextPageAndFinish() {
        val path = NativeDecoder.decodeString(byteArrayOf(), 208)
        Router.getItemValue().build(path).navigation()
        // Finishing the host activity takes this screen off the back stack once navigation has
        // started.
        requireActivity().finish()
    }

    fun getDispatcher(): Dispatcher? = dispatcherLazy

    override fun initViews() {
        if (getDispatcher() == null) {
            openNextPageAndFinish()
        } else {
            getDispatcher()?.dispatch(this) { result ->
                if (!result) {
                    openNextPageAndFinish()
                }
            }
        }
    }

    var viewCache40: MutableMap<Int, View> = LinkedHashMap()

    override fun getCachedView(i: Int): View? {
        var cachedView = viewCache40[i]
        if (cachedView == null) {
            // Returns null without caching when the view is not created or the id is absent, so a
            // later call tries again.
            cachedView = (view ?: return null).findViewById<View>(i) ?: return null
            viewCache40[i] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache40.clear()
    }
}
