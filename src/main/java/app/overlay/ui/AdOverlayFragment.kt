/*
 * Presents an overlay that loads content into its container and reports negative result codes
 * through the DialogController presenter. loadAd passes this fragment to the presenter with
 * android.R.id.content. Once the activity is created, a 5000 ms delayed task that sends M_HIDDEN
 * is scheduled, then the request state is observed. A successful state loads content, whose events
 * are mapped to result codes. Failure, dismissal or an unsuccessful state also remove the
 * fragment.
 */
package app.overlay.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.dependency.EventTracker
import app.cache.WallpaperChangeReceiver as DelayedExecutor
import app.common.text.StringDecryptor
import app.databinding6.overlay.OverlayBinding
import app.debug.monitor.RequestConfig
import app.debug.monitor.ResourceLoader
import app.logging.Logger2 as Logger
import app.rx.dialog.DialogController
import app.task.model.AdAction
import app.ui.base.BaseBindingFragment
import app.ui.view.utils.removeFromParent
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.core.Observable

class AdOverlayFragment : BaseBindingFragment<OverlayBinding>() {

    companion object {
        /**
         * All three codes are negative and are passed only to presenter.sendResult.
         */
        private const val M_SPINNER = -1
        private const val M_ERROR   = -2
        private const val M_HIDDEN  = -3

        @JvmStatic fun newInstance(): AdOverlayFragment = AdOverlayFragment().apply { arguments = Bundle() }
    }

    /**
     * Lazy, so the controller is built on first use and bound to this fragment.
     */
    private val presenter by lazy { DialogController(this) }
    /**
     * Null until onActivityCreated schedules the timeout; observeState calls set() on it for every
     * state.
     */
    private var countdownTimer: DelayedExecutor.SignalFlag? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayBinding {
        return OverlayBinding.inflate(inflater, container, false)
    }

    // ── Ciclo de vida ─────────────────────────────────────

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        EventTracker.getInstance().onError(
            StringDecryptor.decryptString(byteArrayOf(), 0x16)
        )

        // The timeout only logs and sends M_HIDDEN; unlike the other hide paths, it does not call
        // dismiss.
        countdownTimer = DelayedExecutor(fragmentScope).schedule(5000L) {
            Logger.logNotice(
                StringDecryptor.decryptString(byteArrayOf(), 0xB2).toString()
            )

            presenter.sendResult(M_HIDDEN)
        }
        // Must run after the view exists, because observeState uses viewLifecycleOwner.
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ── Lógica del overlay ────────────────────────────────

    private fun observeState() {
        RequestConfig.getInstance().requestState
            .observe(viewLifecycleOwner) { state ->
                countdownTimer?.set()
                if (state.isSuccess()) showAd()
                else { presenter.sendResult(M_HIDDEN); dismiss() }
            }
    }

    private fun showAd() {
        val adContainer = binding.adContainer

        ResourceLoader.getInstance().loadIntoView(
            StringDecryptor.decryptString(byteArrayOf(), 0xA3),
            adContainer, viewLifecycleOwner,
        ) { ev ->
            val m = StringDecryptor.decryptString(byteArrayOf(), 0x71) + ev?.key
            Logger.logNotice(m)

            // A null event or any key other than these four falls to else and is ignored.
            when (ev?.key) {
                AdAction.READY -> {
                    adContainer.setBackground(ColorDrawable(Color.WHITE))
                    // The close button is detached here, so later events for this view have no
                    // button to show.
                    binding.closeButton.removeFromParent()
                }

                AdAction.LOADING -> presenter.sendResult(M_SPINNER)

                AdAction.FAILED -> {
                    Logger.logDebug(
                        NativeDecoder.decodeString(byteArrayOf(), 0x6B).toString()
                    )

                    presenter.sendResult(M_ERROR)
                    dismiss()
                }

                AdAction.DISMISSED -> { presenter.sendResult(M_HIDDEN); dismiss() }

                else -> {}
            }
        }
    }

    private fun dismiss() {
        // Reading parentFragmentManager throws once the fragment is not attached; the catch then
        // returns, so a late dismiss does nothing.
        val fm = try { parentFragmentManager } catch (e: Exception) { return }
        // Allowing state loss lets removal go through even after the host has saved its state.
        fm.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * The fragment is attached over the activity's root content view.
     */
    fun loadAd(fm: FragmentManager): Observable<Int> =
        presenter.showFragment(fm, android.R.id.content, NativeDecoder.decodeString(byteArrayOf(), 0x10), this)
}
