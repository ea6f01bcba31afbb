/*
 * Base activity that gates content setup and runs cleanup once. onCreate calls onPrepare, then
 * stores the result of canInitialize(). When that is false, onInitFailed runs (it finishes the
 * activity by default) and setupContent is skipped. Cleanup goes through release, which is reached
 * from onPause while finishing or from onDestroy. View lookups by id are cached in viewCache.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.qq.e.base.IBase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

abstract class ActivityHost : AppCompatActivity(), PageNameProvider, IBase {

    private var pendingResult = AtomicReference<Any>()
    private var released = false
    /**
     * Starts true and is replaced in onCreate by the result of canInitialize.
     */
    private var initialized = true
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearViewCache() {
        viewCache.clear()
    }

    val coroutineScope: CoroutineScope
        get() = lifecycleScope

    val isInitialized: Boolean
        get() = initialized

    open fun canInitialize(): Boolean = true

    open fun onInitFailed() {
        finish()
    }

    override fun getPageName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepare(savedInstanceState)
        initialized = canInitialize()
        if (!initialized) {
            onInitFailed()
            return
        }
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onPause() {
        super.onPause()
        // Releasing here lets onRelease run as soon as finishing is known, ahead of onDestroy.
        if (isFinishing) {
            release()
        }
    }

    open fun closePage() {
        finish()
    }

    open fun onPrepare(savedInstanceState: Bundle?) = Unit

    abstract fun setupContent()

    open fun onRelease() = Unit

    open fun findCachedView(viewId: Int): View? {
        // The non-local return skips caching when findViewById gives null, so a missing view is
        // looked up again on the next call.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    // Runs onRelease only once, whether triggered by onPause or onDestroy.
    private fun release() {
        if (!released) {
            released = true
            onRelease()
        }
    }

    fun setPendingResult(value: AtomicReference<Any>) { pendingResult = value }
    fun getPendingResult(): AtomicReference<Any> = pendingResult
}
