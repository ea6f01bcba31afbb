package com.app.web

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.Oo.o.Oo.NativeDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import app.cache.ExpiringCache
import app.common.text.StringDecryptor
import app.pipe.sense.web.SenseWebViewModel
import app.pipe.sense.web.WebNavigator
import app.router.Router
import app.ui.base.BaseActivity
import app.ui.base.BaseViewFragment
import com.rkwh.ztztzs.R

@Route(path = "/pipe/page/web")
class WebPageActivity : BaseActivity() {
    private val viewCache16 = mutableMapOf<Int, View>()

    private val firstContainerId = R.id.nz1
    private val secondContainerId = R.id.t2i

    @JvmField
    var pageTitle: String = ""

    @JvmField
    var pageUrl: String = ""

    @JvmField
    var pageSource: String = ""

    @JvmField
    var pageScheme: String = StringDecryptor.decryptString(byteArrayOf(), 185)

    @JvmField
    var keepAlive = false

    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SenseWebViewModel::class.java] }

    private fun replaceFragment(fragment: BaseViewFragment, id: Int) {
        supportFragmentManager.beginTransaction().apply {
            replace(id, fragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = ExpiringCache.getInstance().get(StringDecryptor.decryptString(byteArrayOf(), 154)).run {
            this as? WebNavigator.PageParams
        } ?: let {
            finish()
            return
        }
        param.fillRouteConfig(this)
        ExpiringCache.getInstance().put(NativeDecoder.decodeString(byteArrayOf(), 54), param)
        val first = Router.instance.build(StringDecryptor.decryptString(byteArrayOf(), 239)).navigation() as BaseViewFragment
        val second = Router.instance.build(StringDecryptor.decryptString(byteArrayOf(), 115)).navigation() as BaseViewFragment

        replaceFragment(first, firstContainerId)
        replaceFragment(second, secondContainerId)
    }

    override fun setupContent() {
        setContentView(R.layout.ms7)
    }

    override fun clearViewCache() {
        this.viewCache16.clear()
    }

    override fun findCachedView(resId: Int): View? {
        var view = viewCache16[resId]
        if (view == null) {
            view = this.findViewById(resId)
            if (view != null) {
                viewCache16[resId] = view
            }
        }
        return view
    }
}
