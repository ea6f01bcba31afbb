package app.databinding.layout

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import app.binding.mapperTwo.SpanBuilder
import app.common.text.StringDecryptor
import app.databinding.layouts.OaLayoutBinding
import app.ui.base2.BaseDialogFragment
import app.ui.util.setSafeClickListener
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

class ProgressFragment : BaseDialogFragment<OaLayoutBinding>(R.layout.oa_) {

    override fun onInitView() {
        val randomVal = (10..30).random().toString() + "%"
        binding.secondText.text = SpanBuilder().apply {
            setTextIfEmpty(StringDecryptor.decrypt(byteArrayOf(), 77))
            applyStyle(Typeface.BOLD, NativeDecoder.decodeString(byteArrayOf(), 131))
            applyColor(Color.parseColor(NativeDecoder.decodeString(byteArrayOf(), 252)), StringDecryptor.decrypt(byteArrayOf(), 82))
            applySize(16, StringDecryptor.decrypt(byteArrayOf(), 108))
        }.spannable
        binding.thirdText.text = SpanBuilder().apply {
            setTextIfEmpty(StringDecryptor.decrypt(byteArrayOf(), 110) + randomVal)
            applyStyle(Typeface.BOLD, randomVal)
            applyColor(Color.parseColor(StringDecryptor.decrypt(byteArrayOf(), 233)), randomVal)
            applySize(16, randomVal)
        }.spannable
    }

    override fun onViewReady() {
        binding.firstText.setSafeClickListener(CloseAction())
    }

    private inner class CloseAction : (View) -> Unit {
        override fun invoke(p1: View) {
            requireActivity().finish()
        }
    }
}
