/*
 * Shows a dialog that cannot be dismissed by back press and asks the user to tick an agreement
 * checkbox before continuing. createBinding inflates the layout and wires both buttons. Confirm
 * sends RESULT_OK, stamps the current time into two stores, refreshes wallpaper state and
 * dismisses. Cancel sends -2 and dismisses. onActivityCreated runs after createBinding has set
 * binding; it attaches the activity-scoped view model and fills two vertical lists whose adapters
 * bind each item into a row or label layout.
 */
package app.ui.agreement

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.KeyValueStore
import app.rx.dialog.ViewCacheFragment
import app.recycler.base.BindingViewHolder
import app.recycler.base.MutableListAdapter
import app.ui.base.AppContext
import app.ui.base.ScreenDimens
import app.binding.mapper.WallpaperController
import app.binding.dependency.EventTracker
import app.binding.dependency.TimeStore
import app.common.text.StringDecryptor
import app.databinding6.layouts.FragmentClearCacheBinding
import app.databinding6.layouts.LabelBinding
import app.databinding6.layouts.RowBinding
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder
import kotlin.math.roundToInt

class ClearCacheDialog : ViewCacheFragment() {

    companion object
    {
        @JvmStatic
        fun newInstance(): ClearCacheDialog {
            return create()
        }

        @JvmStatic
        fun create(): ClearCacheDialog {
            // Attaching an empty Bundle means arguments is never null when the fragment is later
            // read or recreated.
            val buf = Bundle()
            val fragment = ClearCacheDialog()
            fragment.arguments = buf
            return fragment
        }
    }

    /**
     * Assigned only in createBinding; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentClearCacheBinding

    /**
     * Scoped to the host activity through requireActivity, so it must first be touched while
     * attached; other fragments of that activity asking the same way share the instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(AgreementViewModel::class.java)
    }

    private fun performClear() {
        // RESULT_OK is -1, which lets the caller tell confirm apart from the -2 sent by cancel.
        val dialogResultForCaller = Activity.RESULT_OK
        sendResult(dialogResultForCaller)
        // One timestamp is read once so both stores receive the identical value.
        val currentTimeMillis = System.currentTimeMillis()
        KeyValueStore.instance.timestampF = currentTimeMillis
        TimeStore.INSTANCE.setLaunchTime(currentTimeMillis)
        WallpaperController.refreshWallpaperState(requireContext())
        // The state-loss variant avoids an IllegalStateException if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    /**
     * If the box is unchecked, a short toast is shown and the method returns, so no result is sent
     * and the dialog stays open.
     */
    private fun onClearRequested() {
        val checkbox = binding.agreeCheckBox
        if (!checkbox.isChecked) {
            val messageText = AppContext.getText(R.string.x6f)
            Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
            return
        }
        performClear()
    }

    /**
     * Inflates without attaching to the container and keeps the binding in the field before wiring
     * clicks that read it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val inflated = FragmentClearCacheBinding.inflate(inflater, container, false)
        this.binding = inflated

        val confirmButton = inflated.confirmButton
        confirmButton.setOnClickListener {
            // The event is tracked before validation, so taps rejected for an unchecked box are
            // recorded too.
            EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 239), mapOf(NativeDecoder.decodeString(byteArrayOf(), 96) to NativeDecoder.decodeString(byteArrayOf(), 128)))
            onClearRequested()
        }

        val cancelButton = inflated.cancelButton
        cancelButton.setOnClickListener {
            EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 27), mapOf(NativeDecoder.decodeString(byteArrayOf(), 230) to NativeDecoder.decodeString(byteArrayOf(), 223)))
            // Cancel skips the checkbox test and the timestamp writes entirely.
            sendResult(-2)
            dismissAllowingStateLoss()
        }

        return inflated
    }

    /**
     * Height follows screen width; for example, a width of 1080 gives 1080 × 0.86 = 928.8, which
     * rounds to 929.
     */
    override fun getDialogHeight(): Int {
        val screenWidthF = ScreenDimens.getScreenWidth().toFloat()
        val computedHeight = screenWidthF * 0.86f
        return computedHeight.roundToInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 7), mapOf(NativeDecoder.decodeString(byteArrayOf(), 160) to StringDecryptor.decryptString(byteArrayOf(), 220)))

        // Relies on createBinding having already run; the view model goes to the layout for its
        // bindings before refresh is called.
        this.binding.setViewModel(viewModel)
        viewModel.refresh()

        val descriptionText = this.binding.descriptionText
        // Without this movement method, clickable spans in the description text would not react to
        // taps.
        descriptionText.movementMethod = LinkMovementMethod.getInstance()

        val emptyKeysArray = arrayOf<String>()
        val promptsList = ArrayList<PromptInfo>(2)
        repeat(2) { index ->
            val key = emptyKeysArray[index]
            val prompt = TabFactory.create(key)
            promptsList.add(prompt)
        }

        val agreementItems = AgreementItemProvider.getItems()

        val groupRecycler = this.binding.groupList
        groupRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The provider's items are copied into a new mutable list owned by this adapter.
        val groupAdapter = CacheGroupAdapter(requireContext(), agreementItems.toMutableList())
        groupRecycler.adapter = groupAdapter

        val itemRecycler = this.binding.itemList
        itemRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val itemAdapter = CacheItemAdapter(requireContext(), promptsList.toMutableList())
        itemRecycler.adapter = itemAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches no longer dismiss the dialog, so the two buttons are the
        // only way out.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class CacheGroupHolder(binding: RowBinding) : BindingViewHolder<AgreementItem, RowBinding>(binding) {
        override fun bind(item: AgreementItem, position: Int) {
            binding.setItem(item)
            // Executing pending bindings here updates the views inside the current bind pass
            // instead of on the next frame, which avoids recycled rows briefly showing old data.
            binding.executePendingBindings()
        }
    }

    class CacheGroupAdapter(context: Context, items: MutableList<AgreementItem>) : MutableListAdapter<CacheGroupHolder, AgreementItem>(context, items) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheGroupHolder {
            val childBinding = RowBinding.inflate(inflater, parent, false)
            return CacheGroupHolder(childBinding)
        }

        override fun onBindViewHolder(holder: CacheGroupHolder, position: Int) {
            val currentItem = getItem(position)
            // A null item at this position leaves the holder without a new bind.
            currentItem?.let { notNullItem ->
                holder.bind(notNullItem, position)
            }
        }
    }

    class CacheItemHolder(binding: LabelBinding) : BindingViewHolder<PromptInfo, LabelBinding>(binding) {
        override fun bind(item: PromptInfo, position: Int) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    /**
     * Same as CacheGroupAdapter, but it inflates the label layout for PromptInfo items.
     */
    class CacheItemAdapter(context: Context, items: MutableList<PromptInfo>) : MutableListAdapter<CacheItemHolder, PromptInfo>(context, items) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheItemHolder {
            val childBinding = LabelBinding.inflate(inflater, parent, false)
            return CacheItemHolder(childBinding)
        }

        override fun onBindViewHolder(holder: CacheItemHolder, position: Int) {
            val currentItem = getItem(position)
            currentItem?.let { notNullItem ->
                holder.bind(notNullItem, position)
            }
        }
    }
}
