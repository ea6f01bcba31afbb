/*
 * Process-wide holder for one AppDelegate that gives access to its Application and resource
 * strings. setDelegate must run first, since any getter called before then throws on the
 * uninitialized lateinit.
 */
package app.ui.base

import android.app.Application
import app.core.di.AppDelegate

object AppContext {
    private lateinit var delegate: AppDelegate

    fun getDelegate(): AppDelegate {
        return delegate
    }

    fun getApplication(): Application {
        return delegate.application
    }

    fun getString(resId: Int): String {
        return getApplication().getString(resId)
    }

    fun getText(resId: Int): CharSequence {
        return getApplication().getText(resId)
    }

    // Only the first delegate set is kept.
    fun setDelegate(delegate: AppDelegate) {
        if (!::delegate.isInitialized) {
            synchronized(this) {
                // Checked again under the lock so that concurrent callers cannot both assign.
                if (!::delegate.isInitialized) {
                    this.delegate = delegate
                }
            }
        }
    }
}
