/*
 * Base for dialog fragments whose content comes from a data binding and whose window is sized and
 * styled through overridable hooks. observe() shows this fragment through a lazily created
 * AppComponent and returns its result stream, which sendResult feeds. One frame after
 * onActivityCreated, the binding gets this fragment as lifecycle owner and onBindingReady runs.
 * Views looked up by id are cached until the view is destroyed.
 */
package app.rx.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import app.ui.base.ScreenDimens
import app.ui.view.drawable.RoundedDrawable
import app.core.util.message.DensityUtil
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt

abstract class ViewBaseFragment<T : Any> : BaseDialogFragment() {

    private val cachedViews = mutableMapOf<Int, View>()
    private var binding: ViewDataBinding? = null
    private var controller: AppComponent<T>? = null

    /**
     * A value of zero or less leaves the height to getDialogHeight instead of deriving it from the
     * width.
     */
    var aspectRatio: Float = 0f

    open fun getDialogWidth(): Int {
        // Screen width less 72dp. Without a context, the 72 is taken as raw pixels.
        return ScreenDimens.getScreenWidth() - (context?.let { DensityUtil.dpToPx(it, 72f) } ?: 72)
    }

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun onWindowReady(point: Window) {}

    /**
     * Any negative value leaves the window's elevation untouched.
     */
    open fun getElevation(): Int {
        return -1
    }

    open fun getGravity(): Int = Gravity.NO_GRAVITY

    open fun onBindingReady() {}

    /**
     * Built once on first use. The 8dp corner radius is set only if a context is attached at that
     * moment.
     */
    open val dialogBackground: Drawable by lazy {
        val roundedDrawable = RoundedDrawable(context, Color.WHITE)
        context?.let { roundedDrawable.radius = DensityUtil.dpToPx(it, 8f).toFloat() }
        roundedDrawable
    }

    abstract fun createController(): AppComponent<T>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    fun observe(fragmentManager: FragmentManager, tag: String?): Observable<T> {
        // One controller is reused per fragment, so a repeated observe disposes the earlier
        // subscriber. If the tag is already shown, the stream emits the controller's default
        // result instead.
        return getOrCreateController()!!.showDialog(fragmentManager, tag, this)
    }

    open fun sendResult(result: T) {
        getOrCreateController()?.sendResult(result)
    }

    fun releaseBinding() {
        binding?.apply {
            unbind()
            lifecycleOwner = null
        }
        // Unlike onDestroyView, this also drops the reference, so a pending frame callback no
        // longer sets an owner.
        binding = null
    }

    fun postBindingReady() {
        // Runs on the next frame, and onBindingReady is called even when no binding exists.
        Choreographer.getInstance().postFrameCallback {
            binding?.lifecycleOwner = this@ViewBaseFragment
            onBindingReady()
        }
    }

    private fun getOrCreateController(): AppComponent<T>? {
        if (controller == null) {
            controller = createController()
        }
        return controller
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        postBindingReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ViewBaseDialog(context, theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            unbind()
            lifecycleOwner = null
        }
        // The cache still holds views of the destroyed hierarchy, so it is emptied here.
        clearViewCache()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val createBinding = createBinding(inflater, container)
        binding = createBinding
        return createBinding?.root
    }

    override fun findCachedView(id: Int): View? {
        // Only views that are found get cached, so an id missing from the view is searched for
        // again on every call.
        return cachedViews[id] ?: getView()?.findViewById<View>(id)?.also { cachedViews[id] = it }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    inner class ViewBaseDialog(context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.let { dialogWindow ->
                dialogWindow.setBackgroundDrawable(dialogBackground)
                val dialogWidth = getDialogWidth()
                val dialogHeight = getDialogHeight()
                val aspectRatio = this@ViewBaseFragment.aspectRatio
                // With an aspect ratio set, the height follows the width
                val calculatedHeight = if (aspectRatio > 0f && dialogWidth > 0) {
                    (dialogWidth / aspectRatio).roundToInt()
                } else {
                    dialogHeight
                }
                dialogWindow.setLayout(dialogWidth, calculatedHeight)
                if (Build.VERSION.SDK_INT >= 22) {
                    dialogWindow.setClipToOutline(true)
                }
                if (getElevation() >= 0) {
                    dialogWindow.decorView.elevation = getElevation().toFloat()
                }
                if (getGravity() != Gravity.NO_GRAVITY) {
                    dialogWindow.setGravity(getGravity())
                }
                // Called after all defaults are applied, so a subclass can change any of them.
                onWindowReady(dialogWindow)
            }
        }

        override fun onStart() {
            super.onStart()
            // Setting the decor padding to zero on each start lets the content fill the window.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }
}
