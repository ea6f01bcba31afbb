/*
 * Shows a WebView page whose URL is handed over through MemoryCache as a UrlHolder. initViews
 * reads the holder, copies its URL into this fragment, has WebViewModel set up the WebView and
 * then loads the URL. Without a holder the hosting activity is closed.
 */
package app.web.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.mapperThree.getItemValue.WebViewFragmentBinding
import app.common.text.StringDecryptor
import app.storage.cache.MemoryCache
import app.ui.base2.BaseBindingFragment
import com.rkwh.ztztzs.R

class WebViewFragment
      : BaseBindingFragment<WebViewFragmentBinding, WebViewModel>(R.layout.fen){



    private val viewCache21:MutableMap<Int,View> = mutableMapOf()
    private var url = ""

    fun setUrl(url: String){
        this.url = url
    }


    override fun createViewModel(): WebViewModel {
        val viewModelFactory = WebViewModel.ViewModelFactory()

        return ViewModelProvider(this, viewModelFactory).get(WebViewModel::class.java)
    }
    override fun initViews() {
        val memoryCache = MemoryCache.getInstance()
        // A missing entry and an entry of another type both yield null here and end the activity.
        val holder = memoryCache.get(
            StringDecryptor.decryptString(
                byteArrayOf(), 111
            )
        )as? UrlHolder

        if(holder==null){
            requireActivity().finish()
            return
        }

        holder.applyTo(this)

        // Configuring before loadUrl puts the settings and clients in place for the first request.
        // applyTo above must come first because url starts empty.
        viewModel.configure(binding.webView)
        binding.webView.loadUrl(url)
    }

    override fun getCachedView(resId:Int): View? {
        var view = viewCache21[resId]
        // Lookups that find nothing are not cached, so a later call retries findViewById.
        if(view==null){
            view = getView()?.findViewById(resId)
            if(view==null){
                return null
            }
            viewCache21[resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view does not get stale
        // references.
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache21.clear()
    }

    companion object {
        // Decodes a string when the class is loaded; the result is not used
        init {
            StringDecryptor.decryptString(
                byteArrayOf(), 205)
        }
    }

}
