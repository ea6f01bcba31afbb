/*
 * Shows a two-column grid of text items and, when one is tapped, applies that item's type as the
 * system brightness level. A tap stores the value in the activity-scoped SelectionState, then runs
 * a tracked load; on success or failure the permission check follows. With write-settings access a
 * countdown dialog opens and its result applies the stored level; without it a confirm dialog can
 * open the settings screen, and on return the check repeats.
 */
package app.ad.service

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.countdown.ui.ConfirmDialogFragment
import app.countdown.ui.CountdownFragment
import app.databinding.layout4.RecyclerImageBinding
import app.lifecycle.loader.LoaderEventListener
import app.lifecycle.tracking.LifecycleTracker
import app.logging.Logger2
import app.runtime.FragmentUtils
import app.task.model.TaskRequest
import app.common.text.StringDecryptor
import app.ui.base2.BaseBindingFragment
import app.ui.text.ItemTextAdapter
import app.ui.text.TextItem
import app.ui.util2.BrightnessHelper
import app.ui.util2.SpacingItemDecoration
import app.ui.util2.WriteSettingsHelper
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy

class ProductGridFragment :  BaseBindingFragment<RecyclerImageBinding, SelectionState>(R.layout.l90) {

    // ── Адаптер списка ──────────────────────────────────────────────────────────

    private val adapter by lazy { ItemTextAdapter() }

    /** Launcher для перехода в настройки «Изменять системные настройки» */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Two columns, so items sit in pairs per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ProductGridFragment.adapter

            addItemDecoration(
                SpacingItemDecoration(context, spacingDp = 16, includeEdge = true)
            )

            // The tapped item's type is the brightness value later passed to BrightnessHelper.
            this@ProductGridFragment.adapter.setOnItemClickListener { clickedAdapter, _, position ->
                val item = clickedAdapter.data[position] as TextItem
                val brightness = item.type

                // Stored before the permission flow starts because showSelectionDialog reads
                // selectedIndex only after the dialogs finish.
                viewModel.selectedIndex = brightness
                requestPermission()
            }

            // The list comes from the activity-scoped view model, so it is shared with other users
            // of the same SelectionState.
            this@ProductGridFragment.adapter.setList(viewModel.items)
        }
    }

    private fun checkPermissions(context: Context) {
        if (WriteSettingsHelper.canWriteSettings(context)) {
            showSelectionDialog()
        } else {
            val dialog = ConfirmDialogFragment()
            dialog.showForResult(
                childFragmentManager,
                StringDecryptor.decryptString(byteArrayOf(), 163)
            ).subscribeBy(onNext = { dialogResult ->
                if (dialogResult == 999) {
                    // Only a dialog result equal to 999 opens the settings screen; any other value
                    // ends the flow with nothing applied.
                    activityLauncher.launch(
                        WriteSettingsHelper.createWriteSettingsIntent(
                            context
                        )
                    )
                }
            })
        }
    }

    private fun requestPermission()  {
        LifecycleTracker.lazy.trackSimple(this, StringDecryptor.decryptString(byteArrayOf(), 225), object : LoaderEventListener {
            override fun onSuccess(request: TaskRequest) {
                checkPermissions(requireContext())
            }

            override fun onFailure(request: TaskRequest) {
                // Failure takes the same path as success, so the brightness flow goes on whatever
                // the load outcome; cancel stops it.
                checkPermissions(requireContext())

            }

            override fun onCancel(request: TaskRequest) {
            }
        })

    }

    private fun handleActivityResult(result: ActivityResult) {
        Logger2.logDebug(NativeDecoder.decode(byteArrayOf(), 13) + result)

        // Re-checks after the settings screen returns: if access was granted the countdown dialog
        // opens, otherwise the confirm dialog is shown again.
        checkPermissions(FragmentUtils.getApplication())
    }


    private fun showSelectionDialog() {
        val dialog = CountdownFragment()
        // Every emission applies the level; the emitted value itself is ignored.
        dialog.showForResult(
            childFragmentManager,
            StringDecryptor.decryptString(byteArrayOf(), 173)
        ).subscribeBy(
            onNext = { _ ->
                Logger2.logDebugLegacy(
                    StringDecryptor.decryptString(byteArrayOf(), 66),
                    NativeDecoder.decode(byteArrayOf(), 98)
                )
                BrightnessHelper.setBrightnessLevel(FragmentUtils.getApplication(), viewModel.selectedIndex)
            }
        )
    }

    override fun createViewModel(): SelectionState {
        // Scoped to the activity, so the instance outlives this fragment's view.
        return ViewModelProvider(requireActivity()).get(SelectionState::class.java)
    }

    override fun initViews() {}

    override fun observeData() {}

    override fun onFirstResume() {
        super.onFirstResume()
        // Built on first resume only, so the decoration and click listener are added once.
        setupRecyclerView()
    }
}
