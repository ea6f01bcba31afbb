/*
 * Base for ViewModels that gives access to the Application and a lazily created
 * LifecycleDisposable, which is tied to the ViewModel's close-based lifecycle.
 */
package app.core.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindRxLifecycleTrigger
import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable
import app.ui.base.AppContext

abstract class BaseViewModel : ViewModel() {
    /**
     * Read from AppContext on every access, so it is not captured at construction.
     */
    val application: Application
        get() = AppContext.getApplication()

    /**
     * The reified cast throws ClassCastException if the application is not a T.
     */
    inline fun <reified T> getTypedApplication(): T {
        return application as T
    }

    /**
     * Binding happens on first access only, so a ViewModel that never reads trigger registers
     * nothing.
     */
    val trigger: LifecycleDisposable by lazy {
        val disposable = LifecycleDisposable()

        // Close-based 수명주기에 결합
        bindRxLifecycleTrigger(this, DisposableHolder(disposable))

        disposable
    }
}
