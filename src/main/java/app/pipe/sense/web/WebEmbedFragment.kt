/*
 * Shows a toolbar and embeds a routed page fragment below it. It reads title, url and data from
 * its arguments and puts the title on the toolbar. The url and data go to a child fragment built
 * through Router, which is added to the container. The toolbar's navigation button closes the page
 * through the host activity, but only when that activity is a `BaseActivity`.
 */
package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseActivity
import app.ui.base.BaseBindingFragment
import app.ui.base.BaseViewFragment
import app.common.text.StringDecryptor
import app.pipe.sense.ui.binding.ActivityHost
import app.router.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.Oo.o.Oo.NativeDecoder
import kotlin.jvm.JvmField

@Route(path = "/pipe/sense/web/embed")
class WebEmbedFragment : BaseBindingFragment<ActivityHost>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing key falls back to "". If there is no arguments bundle at all, the safe call
        // yields null, and `toString()` turns that into the text "null".
        title = arguments?.getString(NativeDecoder.decodeString(byteArrayOf(), 195), "").toString()
        url = arguments?.getString(StringDecryptor.decryptString(byteArrayOf(), 126), "").toString()
        data = arguments?.getString(StringDecryptor.decryptString(byteArrayOf(), 186), "").toString()

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // The page itself is a routed fragment, embedded into the container
        val page = Router.getItemValue().build(NativeDecoder.decodeString(byteArrayOf(), 161))
                .withString(NativeDecoder.decodeString(byteArrayOf(), 23), url)
                .withString(NativeDecoder.decodeString(byteArrayOf(), 250), data)
                .navigation() as BaseViewFragment
        // Using `childFragmentManager` ties the embedded page's lifecycle to this fragment, and
        // the tag lets the page be found by name later.
        val t = childFragmentManager.beginTransaction()
        t.add(binding.container.id, page, NativeDecoder.decodeString(byteArrayOf(), 173))
        t.commit()
    }

    @JvmField
    var title = ""

    @JvmField
    var url = ""

    @JvmField
    var data = ""

    /**
     * The unused View parameter is there so the function reference matches the click listener
     * signature.
     */
    private fun onBackClicked(view: View){
        (activity as? BaseActivity)?.closePage()
    }

    override fun createBinding(i: LayoutInflater, c: ViewGroup?): ActivityHost {
        // The attach flag is false because the fragment manager attaches the returned view itself.
        return ActivityHost.inflate(i, c, false)
    }
}
