/*
 * Shows a full-screen, transparent, undimmed dialog that asks ResourceLoader to load content for a
 * title into the binding's container, and passes the outcomes to a consumer supplied by the
 * caller. Settings travel as a serializable DialogConfig in the fragment arguments, but the
 * callback is held only in a field. onViewCreated checks the title and, for non-dismissible
 * configs, whether anything is pending, then either calls requestData or sends -2 and dismisses.
 * Loader results arrive in onResult, which forwards each one and then pauses the host, closes the
 * dialog or arms the dismiss button. onDismiss reports a last DISMISS result unless onResult
 * already cleared the callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.rx.dialog.ViewCacheFragment
import app.base.common.text.codec.decoder.StringDecoder
import app.network.model2.Consumer
import app.debug.monitor.ResourceLoader
import app.debug.monitor.holder.ViewGroupAdHolder
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import app.core.ui.databinding.PromptDialogBinding
import app.device.system.LogUtil
import app.device.system.WindowUtils
import app.ui.popup.LoadingPopupView
import app.common.text.StringDecryptor
import app.service.monitor.TrackableActivity
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder

/**
 * 加载资源并展示的透明对话框，结果通过回调返回
 */
class PromptDialogFragment : ViewCacheFragment() {

    /**
     * title is the loader key and the payload title. dismissible gates the pending check in
     * onViewCreated, allowDismiss gates the dismiss button and showBackButton sets the back
     * button's visibility.
     */
    data class DialogConfig(
        val title: String,
        val dismissible: Boolean,
        val allowDismiss: Boolean,
        val showBackButton: Boolean
    ) : java.io.Serializable {
        /**
         * label and message become a request header only when both are non-empty, and enabled
         * picks which state string onDismiss reports.
         */
        var label: String? = null
        var message: String? = null
        var enabled: Boolean = false
    }

    /**
     * Turns a consumer of AdAction into the Tagged consumer this fragment uses by passing on only
     * the key, so the payload and state are dropped.
     */
    class ResultConsumer(private val delegate: Consumer<AdAction>) : Consumer<Tagged<TaskRequest>> {
        override fun accept(value: Tagged<TaskRequest>) {
            delegate.accept(value.key)
        }
    }

    // Kept in the arguments, so a fragment recreated with its activity has it too
    private val args by lazy { requireArguments().getSerializable("config") as DialogConfig }
    /**
     * This is not in the arguments, so a recreated fragment has null here and reports nothing to
     * the caller.
     */
    private var resultCallback: Consumer<Tagged<TaskRequest>>? = null

    private lateinit var binding: PromptDialogBinding

    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(), 119)

        @JvmStatic
        fun newInstance(title: String, dismissible: Boolean = true, callback: Consumer<AdAction>): PromptDialogFragment {
            // The short factory fixes allowDismiss to false and reuses dismissible for
            // showBackButton, so with dismissible=true the back button shows but a dismiss click
            // never sends a result.
            val config = DialogConfig(title, dismissible, false, dismissible)
            return newInstance(config, ResultConsumer(callback))
        }

        @JvmStatic
        fun newInstance(config: DialogConfig, callback: Consumer<Tagged<TaskRequest>>): PromptDialogFragment {
            val fragment = PromptDialogFragment()
            fragment.arguments = Bundle().apply { putSerializable("config", config) }
            fragment.resultCallback = callback
            return fragment
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun getRequestCode(): Int = 49

    override val dialogBackground: Drawable get() {
        return ResourcesCompat.getDrawable(resources, android.R.color.transparent, null)!!
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = PromptDialogBinding.inflate(inflater, container, false)
        // binding must be set here, because requestData and onResult read it later.
        binding.backButton.visibility = if (args.showBackButton) View.VISIBLE else View.GONE
        return binding
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0f)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When onResult has already handled CANCEL or DISMISS the callback is null here, so the
        // caller gets no second DISMISS.
        resultCallback?.let {
            // enabled is set to true only by a RETRY result, so it decides which state string goes
            // out.
            val state = if (args.enabled) {
                NativeDecoder.decodeString(byteArrayOf(), 170)
            } else {
                StringDecryptor.decryptString(byteArrayOf(), 216)
            }
            val payload = TaskRequest(args.title)
            it.accept(Tagged(payload, AdAction.DISMISS, state))
        }
        resultCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            WindowUtils.setImmersiveStickyMode(window)
        }
        val title = args.title
        val dismissible = args.dismissible
        LogUtil.warning(
            StringDecryptor.decryptString(byteArrayOf(), 130),
            StringDecryptor.decryptString(byteArrayOf(), 202) + title + NativeDecoder.decodeString(byteArrayOf(), 103) + dismissible
        )
        // As an example, dismissible=false with nothing pending for the title starts a prefetch,
        // sends -2 and closes the dialog without loading.
        val readyToRequest = when {
            title.isEmpty() -> {
                LogUtil.warning(
                    StringDecryptor.decryptString(byteArrayOf(), 182),
                    NativeDecoder.decodeString(byteArrayOf(), 150)
                )
                false
            }
            !dismissible && !ResourceLoader.getInstance().hasPending(title) -> {
                LogUtil.warning(
                    StringDecryptor.decryptString(byteArrayOf(), 123),
                    StringDecryptor.decryptString(byteArrayOf(), 170)
                )
                ResourceLoader.getInstance().prefetch(title)
                false
            }
            else -> true
        }

        if (readyToRequest) {
            requestData(title)
        } else {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            this.sendResult(-2)
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * The result lambda drops null results, so onResult always gets a value.
     */
    private fun requestData(url: String) {
        ResourceLoader.getInstance()
            .loadWithSetup(
                url,
                ViewGroupAdHolder(binding.container),
                this,
                ::onRequestReady,
                { it?.let(::onResult) }
            )
    }

    private fun onResult(value: Tagged<TaskRequest>) {
        LogUtil.warning(
            NativeDecoder.decodeString(byteArrayOf(), 186),
            StringDecoder.decodeString63() + StringDecryptor.decryptString(byteArrayOf(), 15) + value
        )
        val hostActivity = activity
        // For a dying host the result is not forwarded, but the callback stays set, so onDismiss
        // still reports DISMISS.
        if (hostActivity?.isFinishing == true || hostActivity?.isDestroyed == true) {
            dismissAllowingStateLoss()
            return
        }
        // Every action is forwarded first, including PAUSE and RETRY, so the caller may get
        // several results before the dismissal.
        resultCallback?.accept(value)
        when (value.key) {
            AdAction.PAUSE -> {
                if (hostActivity is TrackableActivity<*>) {
                    hostActivity.setActive(false)
                }
            }
            AdAction.CANCEL,
            AdAction.DISMISS -> {
                // Clearing the callback before dismissing stops onDismiss from sending another
                // result.
                resultCallback = null
                dismissAllowingStateLoss()
            }
            // After RETRY the back button hides, later dismissals report the enabled state, and
            // the dismiss button starts taking clicks.
            AdAction.RETRY -> {
                binding.backButton.visibility = View.GONE
                args.enabled = true
                bindClickListener()
            }
            else -> {
                // Ignore other actions
            }
        }
    }

    private fun onRequestReady(requestHeaders: TaskRequest) {
        // Each request gets a new LoadingPopupView as its cache.
        requestHeaders.cache = LoadingPopupView()
        val label = args.label
        val message = args.message
        if (!label.isNullOrEmpty() && !message.isNullOrEmpty()) {
            requestHeaders.putHeader(label, message)
        }
    }

    private fun bindClickListener() {
        binding.dismissButton.setOnClickListener {
            onDismissClick()
        }
    }

    private fun onDismissClick() {
        LogUtil.warning(
            NativeDecoder.decodeString(byteArrayOf(), 107),
            NativeDecoder.decodeString(byteArrayOf(), 207)
        )
        // Without allowDismiss the click is only logged, and instances made by the short factory
        // never pass this check.
        if (args.allowDismiss) {
            this.sendResult(-2)
            this.dismissAllowingStateLoss()
        }
    }

    override fun getTheme(): Int = R.style.ik4
}
