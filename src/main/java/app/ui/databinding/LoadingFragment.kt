/*
 * Shows a loading screen that starts the cache, records tracking events and the first run time,
 * then runs the view model's checks and finishes the host activity with a fade once they return.
 * Progress values from the view model drive a percentage label and a progress bar. On view
 * creation a child fragment, created by class name, fills the container poz. Back presses are
 * swallowed while the screen is shown.
 */
package app.ui.databinding

import app.common.text.StringDecryptor
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.binding.dependency.EventTracker
import app.cache.holder.CacheFacade
import app.flow.cancel.launchInContext
import app.logging.Logger2
import app.ovstore.bridge.SettingsHost
import app.permission.flow.PermissionHelper
import app.progress.ui.ProgressViewModel
import app.runtime.FragmentUtils
import app.ui.base4.BaseBindingFragment
import app.ui.binding.generated.FragmentHostBinding
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import kotlinx.coroutines.Dispatchers

class LoadingFragment : BaseBindingFragment<FragmentHostBinding, ProgressViewModel>(), SettingsHost {

    companion object {
        @JvmField
        val tag: String = NativeDecoder.decodeString(byteArrayOf(), 22)
    }

    private fun finishWithFade() {
        EventTracker.trackEvent2(
            eventName = NativeDecoder.decodeString(byteArrayOf(), 203),
            params = mapOf(NativeDecoder.decodeString(byteArrayOf(), 216) to StringDecryptor.decryptString(byteArrayOf(), 182))
        )
        val activity = requireActivity()
        activity.finish()
        // Called right after finish so the fade animations apply to the closing transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onLazyLoad() {
        CacheFacade.start()
        // These calls share their own coroutine, so recordFirstRunTime runs after both events
        // within it.
        launchInContext {
            Logger2.logTrace(NativeDecoder.decodeString(byteArrayOf(), 244))
            EventTracker.trackEvent2(
                eventName = StringDecryptor.decryptString(byteArrayOf(), 227),
                params = mapOf(StringDecryptor.decryptString(byteArrayOf(), 136) to NativeDecoder.decodeString(byteArrayOf(), 156))
            )
            EventTracker.trackEvent2(
                eventName = StringDecryptor.decryptString(byteArrayOf(), 166),
                params = mapOf(NativeDecoder.decodeString(byteArrayOf(), 239) to StringDecryptor.decryptString(byteArrayOf(), 36))
            )
            PermissionHelper.recordFirstRunTime()
        }
        // 启动检查流程
        launchInContext(Dispatchers.Main) {
            // The fragment is passed as its own SettingsHost, and both branches below finish the
            // activity, so success and failure end the screen the same way.
            val checkResult = viewModel.runChecks(this@LoadingFragment)
            if (checkResult.isSuccess) {
                finishWithFade()
            } else {
                finishWithFade()
            }
        }
        // For example, a value of 42 sets the label to the decoded prefix followed by 42% and the
        // bar to 42.
        viewModel.progress.observe(this) { updateProgress(it) }
        // The callback is tied to the activity's lifecycle, not the fragment's.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), BackPressCallback())
    }

    private fun updateProgress(i: Int) {
        binding.textView.text = StringDecryptor.decryptString(byteArrayOf(), 190).plus(i).plus("%")
        binding.progressBar.progress = i
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 175),
            mapOf(NativeDecoder.decodeString(byteArrayOf(), 151) to NativeDecoder.decodeString(byteArrayOf(), 29))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 通过 FragmentUtils 按名称创建子 Fragment
        val context = requireContext()
        val clsName = NativeDecoder.decodeString(byteArrayOf(), 70)
        // The !! in the next statement throws a NullPointerException when createFragment returns
        // null.
        val fragment = FragmentUtils.createFragment(context, clsName)
        // 将子 Fragment 放入布局容器 poz
        childFragmentManager.beginTransaction().replace(R.id.poz, fragment!!).commit()
    }

    /**
     * Constructed enabled, and its empty handler consumes every back press.
     */
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 加载中不允许返回
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override val hostActivity: FragmentActivity
        get() = requireActivity()
}
