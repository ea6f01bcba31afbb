/*
 * Shows a full-screen, top-aligned dialog with a titled toolbar above a web page fragment supplied
 * by WebNavigator. When the activity is created, the title, URL and HTML content are read from the
 * arguments and passed as PageParams to WebNavigator.getService. The fragment it returns is added
 * into the web container through the child fragment manager. Views found by id are kept in a map
 * that is emptied when the view is destroyed, and every dismissal reports result 1.
 */
package app.dialog.web

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.rx.dialog.ViewCacheFragment
import app.common.text.StringDecryptor
import app.module.feature.databinding.WebDialogBinding
import app.device.system.WindowUtils
import app.pipe.sense.web.WebNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

/**
 * Dialog with a titled toolbar that hosts a web page fragment below it.
 */
@Route(path = "/open/dialog/web")
class WebDialogFragment : ViewCacheFragment() {

    @JvmField
    var title: String = ""

    @JvmField
    var url: String = ""

    @JvmField
    var htmlContent: String = ""

    @JvmField
    val viewCache30 = mutableMapOf<Int, View>()
    private lateinit var binding: WebDialogBinding
    override fun getCachedView(id: Int): View? {
        // A missing view or id returns null without being stored, so only views actually found are
        // cached and later lookups retry.
        var cachedView = viewCache30[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id) ?: return null
            viewCache30[id] = cachedView
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache30.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the map drops views of the destroyed hierarchy, so a recreated view never gets
        // stale entries.
        clearViewCache()
    }

    override fun getTheme(): Int {
        return R.style.WebDialogTheme
    }

    override val dialogBackground: Drawable
        get() = ResourcesCompat.getDrawable(resources, android.R.color.white, null)!!

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // onActivityCreated reads this lateinit binding, so it depends on createBinding having run
        // first.
        binding = WebDialogBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { WindowUtils.setImmersiveWindow(it) }
        // If arguments is null, the safe call yields null and toString turns it into the text
        // "null".
        title = arguments?.getString(StringDecryptor.decrypt(byteArrayOf(), 166), "").toString()
        url = arguments?.getString(NativeDecoder.decode(byteArrayOf(), 91), "").toString()
        htmlContent = arguments?.getString(NativeDecoder.decode(byteArrayOf(), 239), "").toString()
        binding.toolbar.title = title
        // Closing from the toolbar goes through dismiss, which ends in onDismiss and its result.
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        val host = WebNavigator.getService(
            requireContext(),
            WebNavigator.PageParams(
                url = url,
                title = title,
                extra = htmlContent
            )
        )
        childFragmentManager.beginTransaction()
            .add(binding.webContainer.id, host, NativeDecoder.decode(byteArrayOf(), 40))
            .commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on any dismissal, whether from the toolbar or otherwise, always with the value
        // 1.
        sendResult(1)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WebDialogFragment {
            return WebDialogFragment()
        }

        @JvmField
        val TAG: String = NativeDecoder.decode(byteArrayOf(), 156)

    }
}
