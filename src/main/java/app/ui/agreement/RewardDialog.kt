/*
 * A non-cancelable dialog that shows agreement content from an activity-scoped AgreementViewModel
 * and reports a tracking event when shown and on each button. Close plays an animation, waits half
 * a second, stores the current time in two stores, refreshes wallpaper state, sends RESULT_OK and
 * dismisses. Confirm sends -2 and dismisses at once. binding is assigned in createBinding and is
 * used afterwards by onActivityCreated and both click handlers.
 */
package app.ui.agreement

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.binding.dependency.EventTracker
import app.binding.dependency.TimeStore
import app.binding.mapper.WallpaperController
import app.common.text.StringDecryptor
import app.databinding6.dialog.DialogBinding
import app.prefs.KeyValueStore
import app.rx.dialog.ViewCacheFragment
import app.ui.base.ScreenDimens
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RewardDialog : ViewCacheFragment() {

    /**
     * Scoped to the host activity, so fragments of that activity get the same instance.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[AgreementViewModel::class.java]
    }

    private lateinit var binding: DialogBinding

    companion object {
        @JvmStatic
        fun newInstance(): RewardDialog {
            return RewardDialog().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getDialogWidth(): Int {
        // Example: a 1080-pixel-wide screen gives 928.8, which rounds to 929.
        return (ScreenDimens.getScreenWidth() * 0.86F).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do nothing, so only the two buttons close the dialog.
        isCancelable = false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        binding = DialogBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
        binding.confirmButton.setOnClickListener { view -> onConfirmClicked(view) }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached before refresh() so the layout is bound to the instance being reloaded.
        binding.viewModel = viewModel
        viewModel.refresh()
        // Makes links in these text views respond to taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.versionText.movementMethod = LinkMovementMethod.getInstance()
        val params = mapOf(StringDecryptor.decrypt(byteArrayOf(), 234) to NativeDecoder.decode(byteArrayOf(), 13))
        // Runs on each activity creation, including after recreation, so the event can repeat.
        EventTracker.reportEvent(NativeDecoder.decode(byteArrayOf(), 15), params)
    }

    private fun onCloseClicked(view: View) {
        playCloseAnimation()
    }

    private fun playCloseAnimation() {
        // If the scope is cancelled during the delay, dismissWithTracking never runs.
        getLifecycleScope().launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            delay(500)
            dismissWithTracking()
        }
    }

    private fun dismissWithTracking() {
        val params = mapOf(NativeDecoder.decode(byteArrayOf(), 106) to StringDecryptor.decrypt(byteArrayOf(), 95))
        EventTracker.reportEvent(StringDecryptor.decrypt(byteArrayOf(), 10), params)
        sendResult(Activity.RESULT_OK)
        // One timestamp goes to both stores, so they hold the same value.
        val now = System.currentTimeMillis()
        KeyValueStore.instance.timestampF = now
        TimeStore.INSTANCE.setLaunchTime(now)
        WallpaperController.refreshWallpaperState(requireContext())
        // Allows dismissal even after the host state has been saved.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(view: View) {
        val params = mapOf(StringDecryptor.decrypt(byteArrayOf(), 74) to NativeDecoder.decode(byteArrayOf(), 162))
        EventTracker.reportEvent(NativeDecoder.decode(byteArrayOf(), 134), params)
        // -2 tells the receiver this was a confirm, unlike close, which sends RESULT_OK (-1).
        sendResult(-2)
        dismissAllowingStateLoss()
    }
}
