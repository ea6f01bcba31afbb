package app.databinding.layout

import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import app.databinding.layouts.CustomViewLayoutBinding
import app.ui.base2.BaseBindingFragment
import app.ui.util.showToast
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

class StatusFragment : BaseBindingFragment<CustomViewLayoutBinding, TimerViewModel>(R.layout.xnp) {

    override fun createViewModel(): TimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

    override fun initViews() {
        viewModel.startCountdown()
        binding.customView.apply {
            setOnBackClick(FinishAction())
        }
    }

    override fun getWindowStyleFlag(): Boolean = true

    override fun observeData() {
        viewModel.elapsedLiveData.observe(viewLifecycleOwner, StateObserver())
    }

    // Updates the status text for each state; state 2 also opens the progress dialog.
    private inner class StateObserver : (Int?) -> Unit {
        override fun invoke(p1: Int?) {
            when (p1) {
                0 -> {
                    binding.textView.text = NativeDecoder.decodeString(byteArrayOf(), 198)
                }
                1 -> {
                    binding.textView.text = StringDecryptor.decrypt(byteArrayOf(), 152)
                }
                2 -> {
                    binding.textView.text = NativeDecoder.decodeString(byteArrayOf(), 239)
                    ProgressFragment().showForResult(childFragmentManager, "")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (!viewModel.isFinished()) {
            showToast(StringDecryptor.decrypt(byteArrayOf(), 31))
        }
    }

    private inner class FinishAction : () -> Unit {
        override fun invoke() {
            requireActivity().finish()
        }

    }
}
