/*
 * A dialog with two tappable texts: thirdText closes it with no result, and firstText closes it
 * passing result 999 to the caller.
 */
package app.countdown.ui

import app.databinding.layout4.TextLayoutBinding
import app.ui.base2.BaseDialogFragment
import app.ui.util.setSafeClickListener
import com.rkwh.ztztzs.R

class ConfirmDialogFragment : BaseDialogFragment<TextLayoutBinding>(R.layout.l0k) {

    override fun onInitView() {
        super.onInitView()
        binding.thirdText.setSafeClickListener { dismiss() }
        binding.firstText.setSafeClickListener { dismissWithResult(999) }
    }
}
