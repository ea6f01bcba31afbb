/*
 * Abstract activity base that inflates a data-binding layout and then runs subclass hooks in a
 * fixed order: initViews, setupListeners, afterCreate. The status bar is styled before
 * super.onCreate. getResources may return resources with the font scale forced to 1, depending on
 * a config flag. Whatever sits in listenerRef hears about pause and resume only if it is a
 * ResultListener. onFinishOnce runs at most once, when the activity pauses while finishing.
 */
package app.ui.base2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config.AppConfig
import app.config.ConfigValues
import app.core.ui.callback.result.ResultListener
import app.core.viewmodel.BaseViewModel
import app.binding.mapperTwo.StatusBarStyler
import java.util.concurrent.atomic.AtomicReference

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel>(
    val layoutRes: Int
) : AppCompatActivity() {

    /**
     * Guard for finishOnce; once set to true it never goes back to false for this instance.
     */
    var finishCalled = false

    /**
     * ViewModel dibuat secara lazy melalui createViewModel().
     */
    val viewModel: VM by lazy { createViewModel() }

    abstract fun initViews(savedInstanceState: Bundle?)

    open fun afterCreate() {}

    open fun onFinishOnce() {}

    var listenerRef: AtomicReference<Any> = AtomicReference()
    abstract fun createViewModel(): VM

    open fun setupListeners() {}

    /**
     * A null result means the status bar is left alone, because applyLightStatusBar returns before
     * touching the window.
     */
    open fun isLightStatusBar(): Boolean? = null

    fun setBinding(binding: VB) {}

    override fun getResources(): Resources {
        return getAdjustedResources()
    }

    fun getAdjustedResources(): Resources {
        // A null config value counts as enabled, so the system font scale is kept by default.
        val isFontEnabled = AppConfig.getConfigValue(ConfigValues.instance.label) as Boolean? ?: true

        return if (isFontEnabled) {
            super.getResources()
        } else {
            // When disabled, a fresh configuration context is built and its font scale is set to
            // 1. scaledDensity is then recomputed as density × 1, so with density 2.0 the sp units
            // resolve at 2.0 whatever the user's font size. This runs on every getResources call.
            val configuration = super.getResources().configuration
            val originalResources = createConfigurationContext(configuration).resources
            originalResources.configuration.fontScale = 1f
            originalResources.displayMetrics.scaledDensity = originalResources.displayMetrics.density * originalResources.configuration.fontScale
            originalResources
        }
    }

    fun applyLightStatusBar(context: Context){
        val lightStatusMode = isLightStatusBar() ?: return
        (context as? Activity)?.let {
            StatusBarStyler.instance.setLightSystemBars(it.window, lightStatusMode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle
        // Window styling runs before super.onCreate and setContentView.
        StatusBarStyler.instance.makeImmersive(window)
        applyLightStatusBar(this)
        super.onCreate(savedInstanceState)
        val binding: VB = DataBindingUtil.setContentView(this, layoutRes)
        setBinding(binding)

        // Subclasses can rely on views being set up before listeners are attached, and both
        // happening before afterCreate.
        initViews(savedInstanceState)
        setupListeners()
        afterCreate()
    }

    override fun onPause() {
        super.onPause()
        val listener = listenerRef.get()
        if (listener is ResultListener) {
            listener.onPaused(this)
        }
        // Only a pause caused by finishing triggers the finish hook; finishCalled stops it from
        // repeating.
        if (isFinishing) {
            finishOnce()
        }
    }

    override fun onResume() {
        super.onResume()
        val listener = listenerRef.get()
        if (listener is ResultListener) {
            listener.onResumed(this)
        }
    }

    fun finishOnce() {
        if (!finishCalled) {
            finishCalled = true
            onFinishOnce()
        }
    }
}
