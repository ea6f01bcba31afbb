/*
 * Shows a dialog that cannot be cancelled, where the user must either accept or decline an
 * agreement. Confirm only proceeds when the agree checkbox is ticked; it then records an event,
 * sends a positive result, saves the current time in two stores, refreshes wallpaper state and
 * dismisses. Decline records an event, sends a negative result and dismisses. The view model is
 * bound to the layout once the activity exists, and looked-up views are cached per id until the
 * view is destroyed.
 */
package app.ui.agreement

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.binding.dependency.EventTracker
import app.binding.dependency.TimeStore
import app.binding.mapper.WallpaperController
import app.common.text.StringDecryptor
import app.ui.agreement.AgreementDialogBinding
import app.prefs.KeyValueStore
import app.rx.dialog.ViewCacheFragment
import app.ui.base.AppContext
import app.ui.base.ScreenDimens
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.util.LinkedHashMap
import kotlin.math.roundToInt

class AgreementDialogFragment : ViewCacheFragment() {

    private lateinit var binding: AgreementDialogBinding

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance;
     * lazy, so the activity is only required on first access.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = AgreementDialogBinding.inflate(inflater, container, false)

        // An unticked checkbox shows a short toast and returns early, so nothing is saved or sent.
        binding.confirmButton.setOnClickListener { v: View ->
            if (!binding.agreeCheckBox.isChecked) {
                Toast.makeText(requireContext(), AppContext.getText(R.string.x6f), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            saveAgreementAndDismiss()
        }

        binding.declineButton.setOnClickListener { v: View? ->
            EventTracker.trackEvent(NativeDecoder.decode(byteArrayOf(), 8),
                    mapOf(Pair(NativeDecoder.decode(byteArrayOf(), 56), NativeDecoder.decode(byteArrayOf(), 49))))
            // BUTTON2 is the negative-button constant, letting the receiver tell a decline from a
            // confirm.
            sendResult(DialogInterface.BUTTON2)
            // Allowing state loss lets the dismiss go through even if the host state has already
            // been saved.
            dismissAllowingStateLoss()
        }

        return binding
    }

    override fun getDialogHeight(): Int {
        // Height follows screen width: a 1080 px wide screen gives 1080 × 0.86 = 928.8, rounded to
        // 929.
        return (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set ViewModel to binding for direct binding in XML
        binding.viewModel = viewModel
        // Refreshed after the view model is set on the binding, so the layout can show the loaded
        // values.
        viewModel.refresh()

        // Needed so link spans in these texts respond to taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.versionText.movementMethod = LinkMovementMethod.getInstance()

        EventTracker.trackEvent(NativeDecoder.decode(byteArrayOf(), 75),
                mapOf(Pair(NativeDecoder.decode(byteArrayOf(), 130), StringDecryptor.decrypt(byteArrayOf(), 122))))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false)
    }

    private fun saveAgreementAndDismiss() {
        EventTracker.trackEvent(NativeDecoder.decode(byteArrayOf(), 10),
                mapOf(Pair(NativeDecoder.decode(byteArrayOf(), 91), StringDecryptor.decrypt(byteArrayOf(), 13))))

        sendResult(DialogInterface.BUTTON1)
        // One timestamp is written to both stores so they hold the same value.
        val currentTime = System.currentTimeMillis()

        KeyValueStore.instance.timestampF = currentTime
        TimeStore.INSTANCE.setLaunchTime(currentTime)

        WallpaperController.refreshWallpaperState(requireContext())
        dismissAllowingStateLoss()
    }

    override fun getCachedView(id: Int): View? {
        // On a miss the id is looked up in the root view; a null result is not cached, so it is
        // retried next time, and null is returned while no view exists.
        var view = viewCache[id]
        if (view == null) {
            val rootView = this.view
            if (rootView != null) {
                view = rootView.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            } else {
                view = null
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view is not served stale ones.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AgreementDialogFragment {
            // Arguments are an empty bundle.
            val args = Bundle()
            val fragment = AgreementDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
