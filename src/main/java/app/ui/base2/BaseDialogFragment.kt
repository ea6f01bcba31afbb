/*
 * Generic dialog fragment that inflates a data-binding layout and reports an Int result through a
 * DialogResultSource created on first use. showForResult gives the fragment to that source and
 * returns its Observable; dismissWithResult posts a value to the same source and then dismisses.
 * The dialog is an inner BaseDialog that reads the fragment's width, height, gravity and
 * window-flag properties when it sets up its window. Views looked up by id are cached until
 * onDestroyView.
 */
package app.ui.base2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.dialog.result.DialogResultSource
import app.dialog.result.ZeroResultDialog
import app.binding.mapperTwo.StatusBarStyler
import io.reactivex.rxjava3.core.Observable

open class BaseDialogFragment<B : ViewDataBinding>(
    private val layoutRes: Int
) : AppCompatDialogFragment() {

    lateinit var binding: B
    /**
     * Read only in onCreateDialog, so it has to be set before the dialog is created.
     */
    open var canceledOnTouchOutside = false
    /** Bila false, jendela dialog menggambar latar system bar sendiri */
    open val useDefaultWindowFlags = false
    /**
     * Width and height default to filling the screen.
     */
    open val width = ViewGroup.LayoutParams.MATCH_PARENT
    open val height = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * 0 means the window gravity is left unchanged.
     */
    open val gravity: Int = 0

    /**
     * Kept after first creation so showForResult and emitResult talk to the same source.
     */
    private var presenter: DialogResultSource<Int>? = null

    // Membuat presenter saat pertama kali dibutuhkan
    private fun obtainPresenter(): DialogResultSource<Int>? {
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter
    }

    /**
     * The result is posted before dismissal begins; dismissing allowing state loss still works
     * after the state has been saved.
     */
    fun dismissWithResult(result: Int) {
        emitResult(result)
        dismissAllowingStateLoss()
    }

    fun showForResult(
        manager: FragmentManager,
        tag: String?
    ): Observable<Int> {
        // The !! throws if createPresenter returns null, whereas emitResult then does nothing.
        return obtainPresenter()!!.show(manager, tag, this)
    }

    open fun createPresenter(): DialogResultSource<Int>? =
        ZeroResultDialog(this)

    open fun emitResult(result: Int) {
        obtainPresenter()?.postResult(result)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the default dialog only when the fragment has no context.
        return context?.let {
            BaseDialog(it, theme).apply {
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                // Cancelling is turned off on both the dialog and the fragment after the
                // touch-outside flag is applied.
                setCancelable(false)
                this@BaseDialogFragment.isCancelable = false
            }
        } ?: run {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            container,
            false
        )

        // Makes LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding must already have been set by onCreateView when this runs.
        binding.unbind()
        binding.lifecycleOwner = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onInitView always runs before onViewReady.
        onInitView()
        onViewReady()
    }

    open fun onInitView() {}

    /**
     * Hook untuk konfigurasi Window dialog, dipanggil di akhir BaseDialog.onCreate().
     * Override ini untuk konfigurasi tambahan.
     */
    open fun configureWindow(window: Window) {}

    /**
     * Dialog yang dipakai fragment ini; jendelanya diatur dari properti fragment.
     */
    inner class BaseDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val dialogWindow: Window = window ?: return
            val fragment = this@BaseDialogFragment

            // A transparent background lets the layout's own shape show; on API 22 and up the
            // window is also clipped to its outline.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setLayout(fragment.width, fragment.height)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                dialogWindow.setClipToOutline(true)
            }
            if (fragment.gravity != 0) dialogWindow.setGravity(fragment.gravity)

            // This flag lets the dialog window paint behind the system bars itself.
            if (!fragment.useDefaultWindowFlags) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // Called last, so settings made in the hook override the ones above.
            fragment.configureWindow(dialogWindow)
        }

        override fun onStart() {
            super.onStart()
            val dialogWindow: Window = window ?: return
            // Runs on every start, so the fullscreen layout and zero decor padding are applied
            // again each time the dialog is shown.
            StatusBarStyler.instance.makeFullscreenLayout(dialogWindow)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
        }
    }

    open fun onViewReady() {}


    val viewCache = mutableMapOf<Int, View>()

    // Mencari View menggunakan ID dan menyimpannya di cache
    open fun findViewCached(id: Int): View? {
        // The first lookup uses findViewById and later ones read the map. A missing id is never
        // cached, so it is searched again on each call, and null is returned while the fragment
        // has no view.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here stops views from a destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
