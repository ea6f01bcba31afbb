/*
 * A fragment with no layout of its own (layoutId is 0) that checks whether the wallpaper is active
 * once its activity is created. The check runs off the main thread; if the wallpaper is not
 * active, WallpaperController.activate is called, otherwise the fragment sends -2 through the
 * DialogController and removes itself. showDialogResult attaches the fragment through that
 * controller and returns its Observable<Int>. onResume uses loadSession so that the first resume
 * only arms a flag and a later resume removes the fragment.
 */
package app.wallpaper

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.binding.mapper.WallpaperController
import app.rx.dialog.DialogController
import app.ui.base.BaseViewFragment
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/open/fragment/wallpaper")
class ActivityHost : BaseViewFragment() {
    /**
     * Stays false until the first onResume, so only a repeated resume can trigger removal.
     */
    private val loadSession = AtomicBoolean(false)
    private val helperLazy by lazy { DialogController(this) }
    override val layoutId: Int
        get() = 0

    private fun removeSelf() {
        helperLazy.sendResult(-2)
        // commit() only schedules the removal, so it takes effect after this method returns.
        parentFragmentManager.beginTransaction().remove(this@ActivityHost).commit()
    }

    private fun checkWallpaperState() {
        fragmentScope.launch {
            // requireContext() throws if the fragment is no longer attached when the coroutine
            // runs.
            val isActive = withContext(Dispatchers.Default) {
                WallpaperController.isWallpaperActive(requireContext())
            }
            if (!isActive) {
                WallpaperController.activate(requireContext())
            } else {
                removeSelf()
            }
        }
    }

    fun showDialogResult(manager: FragmentManager, tag: String): Observable<Int> {
        return helperLazy.addFragment(manager, tag, this@ActivityHost)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkWallpaperState()
    }

    override fun setupViews() {
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this fragment after it was shown once closes it
        if (loadSession.compareAndSet(true, false)) {
            removeSelf()
        }
        // Trace: on the first resume the flag is false, so compareAndSet fails and it becomes
        // true. On the second resume compareAndSet succeeds and removeSelf runs, then the flag is
        // set back to true.
        loadSession.set(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
