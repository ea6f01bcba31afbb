/*
 * Shows a non-cancelable agreement dialog and records the user's choice. Agreeing logs an event,
 * plays the animation view, waits 500 ms, then reports result -1, saves the current time in
 * KeyValueStore and TimeStore, refreshes wallpaper state and dismisses. Cancelling logs an event,
 * reports -2 and dismisses at once. Once the activity is created, the dialog binds the
 * activity-scoped AgreementViewModel, makes links in the reference text clickable, and fills two
 * vertical lists, one of AgreementItem rows and one of PromptInfo labels. Each list uses an
 * adapter and view holder that hand the item to its data binding.
 */
package app.ui.agreement

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.recycler.base.BindingViewHolder
import app.recycler.base.MutableListAdapter
import app.ui.base.ScreenDimens
import app.rx.dialog.ViewCacheFragment
import app.prefs.KeyValueStore
import app.launcher.main.databinding.DialogBinding
import app.databinding6.layouts.RowBinding
import app.databinding6.layouts.LabelBinding
import app.binding.dependency.EventTracker
import app.binding.dependency.TimeStore
import app.binding.mapper.WallpaperController
import app.common.text.StringDecryptor

/**
 * 启动对话框
 */
class AnimatedDialogFragment : ViewCacheFragment() {
    /**
     * Scoped to the hosting activity, so other fragments that ask the same activity's provider for
     * AgreementViewModel get this instance. It is created on first access.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
        AgreementViewModel::class.java) }

    /**
     * Assigned in createBinding. Reading it before then throws
     * UninitializedPropertyAccessException, so onActivityCreated depends on createBinding having
     * run first.
     */
    private lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the back key and outside touches from closing the dialog, so only the two buttons
        // can close it.
        isCancelable = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DialogBinding.inflate(inflater, container, false)

        binding.voAgreeButton.setOnClickListener { v ->
            EventTracker.trackEvent(
                StringDecryptor.decrypt(byteArrayOf(), 47),
                mapOf(StringDecryptor.decrypt(byteArrayOf(), 85) to NativeDecoder.decode(byteArrayOf(), 234))
            )

            // The 500 ms delay lets the animation be seen before eventKey dismisses the dialog.
            getLifecycleScope().launch(Dispatchers.Main) {
                binding.voAnimationView.playAnimation()
                delay(500L)
                eventKey()
            }
        }

        binding.voCancelButton.setOnClickListener { v ->
            EventTracker.trackEvent(
                StringDecryptor.decrypt(byteArrayOf(), 253),
                mapOf(NativeDecoder.decode(byteArrayOf(), 130) to NativeDecoder.decode(byteArrayOf(), 247))
            )

            // Result code -2 marks refusal; eventKey sends -1 for acceptance.
            sendResult(-2)
            dismissAllowingStateLoss()
        }

        return binding
    }

    private fun eventKey() {
        sendResult(-1)
        // One clock reading is shared, so both stores hold the same value.
        val currentTimeMillis = System.currentTimeMillis()
        KeyValueStore.instance.timestampF = currentTimeMillis
        TimeStore.INSTANCE.setLaunchTime(currentTimeMillis)
        WallpaperController.refreshWallpaperState(requireContext())
        // Allows dismissal even after the activity has saved its state, which can happen if it
        // went to the background during the delay.
        dismissAllowingStateLoss()
    }

    /**
     * 86% of screen width, rounded to the nearest pixel. For example, 1080 px gives 928.8, which
     * rounds to 929.
     */
    override fun getDialogWidth(): Int = (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventTracker.trackEvent(
            StringDecryptor.decrypt(byteArrayOf(), 98),
            mapOf(StringDecryptor.decrypt(byteArrayOf(), 139) to NativeDecoder.decode(byteArrayOf(), 127))
        )

        //关联ViewModel
        binding.viewModel = viewModel
        viewModel.refresh()

        //使Textview的超链接能够点击
        binding.voReferenceTextView.movementMethod = LinkMovementMethod.getInstance()

        val promptArray = arrayOf<String>()

        // Each prompt string becomes one PromptInfo through TabFactory.create, in order, so labels
        // match promptArray one to one.
        val labels = promptArray.indices.map { TabFactory.create(promptArray[it]) }
        val items = AgreementItemProvider.getItems()
        binding.voRowListView.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // toMutableList gives the adapter its own list copy, separate from the provider's
            // list.
            it.adapter = RowAdapter(requireContext(), items.toMutableList())
        }
        binding.voLabelListView.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter = LabelAdapter(requireContext(), labels.toMutableList())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AnimatedDialogFragment {
            return AnimatedDialogFragment().apply {
                // Sets an empty Bundle as the fragment's arguments.
                arguments = Bundle()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class RowAdapter(context: Context, list: MutableList<AgreementItem>)
        : MutableListAdapter<RowViewHolder, AgreementItem>(context, list) {

        /**
         * If getItem returns null, bind is skipped and the holder keeps whatever it showed before.
         */
        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            getItem(position)?.also {
                holder.bind(it, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
            return RowViewHolder(RowBinding.inflate(inflater, parent, false))
        }
    }

    class RowViewHolder(binding: RowBinding): BindingViewHolder<AgreementItem, RowBinding>(binding) {
        override fun bind(item: AgreementItem, index: Int) {
            binding.item = item
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show its previous item.
            binding.executePendingBindings()
        }
    }

    class LabelAdapter(context: Context, list: MutableList<PromptInfo>)
        : MutableListAdapter<LabelViewHolder, PromptInfo>(context, list) {

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            getItem(position)?.also {
                holder.bind(it, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            return LabelViewHolder(LabelBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Mirrors RowViewHolder, but for PromptInfo labels.
     */
    class LabelViewHolder(binding: LabelBinding): BindingViewHolder<PromptInfo, LabelBinding>(
        binding) {
        override fun bind(item: PromptInfo, index: Int) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
