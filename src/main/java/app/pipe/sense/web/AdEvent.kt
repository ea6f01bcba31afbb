/*
 * Shows a web page in a fragment and reports how far it has been scrolled. When the activity is
 * created, it reads page parameters from an expiring cache, fills its fields from them, gets a
 * handler provider through the router, and gives the web view, handler and flags to a shared view
 * model before loading pageUrl. A back press first goes back in the web view; only if that fails
 * is the host activity asked to close the page. Scrolling past two thirds of the screen height
 * sends one event to a listener fetched through the router.
 */
package app.pipe.sense.web

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.cache.ExpiringCache
import app.common.text.StringDecryptor
import app.databinding10.RouterHelper
import app.event.listener.ObjectListener
import app.logging.Logger2
import app.router.Router
import app.router.ext.getOrPut
import app.ui.base.BaseActivity
import app.ui.base.BaseBindingFragment
import app.ui.bind.layout.SenseWebBinding
import com.Oo.o.Oo.NativeDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils

@Route(path = "/pipe/sense/web")
class AdEvent : BaseBindingFragment<SenseWebBinding>() {

    /**
     * These public fields are read in onActivityCreated only after params.fillRouteExtras(this)
     * has run, so values set there are the ones used.
     */
    @JvmField
    var pageUrl: String = ""
    @JvmField
    var pageTag: String = ""
    @JvmField
    var pageKey: String = NativeDecoder.decodeString(byteArrayOf(), 0x68)
    @JvmField
    var reloadEnabled: Boolean = false

    /**
     * One-shot guard, so handleScroll notifies at most once for each fragment instance.
     */
    private var closedFlag: AtomicBoolean = AtomicBoolean(false)
    private var pipeHost: WebHandlerProvider? = null

    /**
     * Scoped to the activity, so every fragment in the same activity shares this view model.
     */
    private val viewModel: SenseWebViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SenseWebViewModel::class.java)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Stays enabled while the view model can still go back, so each press steps back
            // through the page history first.
            if (viewModel.goBack(binding.webView)) return
            // Disabling the callback before closing stops a later back press from entering this
            // path again.
            isEnabled = false
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(), 0x5A))
            val hostActivity = activity as? BaseActivity
            if (hostActivity != null) {
                hostActivity.coroutineScope.launch {
                    hostActivity.closePage()
                }
            }
        }
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        super.onRestoreInstance(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SenseWebBinding {
        return SenseWebBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val cache = ExpiringCache.getInstanceLazy()
        val navKey = StringDecryptor.decryptString(byteArrayOf(), 0x60)
        // Without cached parameters the method stops here, so no URL is loaded and no click or
        // scroll listeners are set.
        val params = cache.getOrPut<WebNavigator.PageParams>(navKey)
            ?: return
        params.fillRouteExtras(this)

        val router = Router.getInstance()
        val path = StringDecryptor.decryptString(byteArrayOf(), 0xDE)
        // If the router result is not a WebHandlerProvider, the earlier value, for example one set
        // through setPipeHost, is kept.
        pipeHost = router.build(path).navigation() as? WebHandlerProvider ?: pipeHost

        binding.viewModel = viewModel
        if (pageKey.isNullOrEmpty()) pageKey = StringDecryptor.decryptString(byteArrayOf(), 0x93)
        // The handler is null when no provider is available; setupWebView still runs and attach is
        // skipped.
        val scopedHandler = pipeHost?.createHandler(pageKey)

        val webView: WebView = binding.webView
        viewModel.setupWebView(webView, pageTag, scopedHandler, reloadEnabled)

        scopedHandler?.let { handler ->
            val host = requireActivity()
            val owner = requireActivity()
            handler.attach(host, owner, binding.webView)
        }

        // The view model gets the URL before loadUrl starts, and the same value is used for both.
        viewModel.postUrl(pageUrl)
        binding.closeButton.setOnClickListener { onActionClick(it) }
        binding.webView.loadUrl(pageUrl)

        setScrollListener()
    }

    private fun onActionClick(view: View) {
        viewModel.loadCurrentUrl(binding.webView)
    }

    private fun setScrollListener() {
        // setOnScrollChangeListener needs API 23, so below that no scroll event is ever sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webView.setOnScrollChangeListener(
                View.OnScrollChangeListener { v, x, y, oldX, oldY ->
                    handleScroll(v, x, y, oldX, oldY)
                }
            )
        }
    }

    // Notifies the listener once, after the page has been scrolled two thirds of the screen height.
    private fun handleScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (closedFlag.get()) return
        val screenHeight = ScreenUtils.getScreenSize(activity)[1]
        // Integer math: on a 1920-pixel-high screen, 1920 * 2 / 3 = 1280, so the event fires once
        // scrollY reaches 1280.
        if (scrollY >= screenHeight * 2 / 3) {
            val key = NativeDecoder.decodeString(byteArrayOf(), 0xE2)
            (RouterHelper.navigate<Any?>(key) as ObjectListener?)?.onEvent(pageUrl)
            closedFlag.set(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Exceptions from stopping or destroying the web view are swallowed, so tearing down the
        // view continues.
        try {
            binding.webView.stopLoading()
            binding.webView.destroy()
        } catch (e: Exception) {
        }
    }

    fun setPipeHost(host: WebHandlerProvider?) {
        pipeHost = host
    }

    fun getPipeHost(): WebHandlerProvider? = pipeHost
}
