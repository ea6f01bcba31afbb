package app.databinding.layout

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import app.databinding.layouts.ImageLayoutBinding
import app.ui.base2.BaseBindingFragment
import app.ui.util.navigate
import app.ui.util.setSafeClickListener
import com.rkwh.ztztzs.R

class HomeFragment : BaseBindingFragment<ImageLayoutBinding, TimerViewModel>(R.layout.wvw) {

    override fun createViewModel(): TimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

    override fun initViews() {}

    override fun bindEvents() {
        binding.textView.setSafeClickListener(ClickAction())
    }

    private class ClickAction : (View) -> Unit{
        override fun invoke(p1: View) {
            p1.context.navigate(StringDecryptor.decrypt(byteArrayOf(), 49))
        }
    }
}
