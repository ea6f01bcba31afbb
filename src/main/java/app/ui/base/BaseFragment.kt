/*
 * Fragment base that builds its view once, from layoutId or createView, and reuses it whenever the
 * fragment's view is recreated. The viewInflated flag records whether the current onCreateView
 * made a fresh view, and onViewCreated and onActivityCreated run setupViews and onRestoreInstance
 * only in that case. Resume and pause notify a ResultCallback held in callbackRef, and resume also
 * runs readyCallback.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.AdParamChecker
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

abstract class BaseFragment : Fragment(), PageNameProvider {

    var callbackRef: AtomicReference<Any> = AtomicReference()

    var cachedView: View? = null
    var viewInflated = false
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    abstract val layoutId: Int
    override fun getPageName(): String = ""

    val readyCallback = ReadyCallback()

    val fragmentScope: CoroutineScope
        get() = lifecycleScope

    /**
     * Falls back to the fragment's own scope when no view exists, since viewLifecycleOwner cannot
     * be read then.
     */
    val viewScope: CoroutineScope
        get() = view?.let {
            viewLifecycleOwner.lifecycleScope
        } ?: fragmentScope

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    open fun onViewCreatedHook(createByInflater: Boolean) {
    }

    abstract fun setupViews()

    open fun onPostActivityCreated(savedInstanceState: Bundle?) {
    }

    open fun onRestoreInstance(savedInstanceState: Bundle?) {
    }

    open fun onReady() {
    }

    open fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (null == view) {
            // Without a view the lookup returns null; misses are never stored, so absent IDs are
            // searched again.
            val v = this.view ?: return null
            view = v.findViewById<View>(resId)
            if (view != null)
                viewCache[resId] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onPostActivityCreated(savedInstanceState)
        if (viewInflated)
            onRestoreInstance(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Strips one entry from the restored state before the base class reads it.
        savedInstanceState?.remove(NativeDecoder.decodeString(byteArrayOf(), 63))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the previously created view, detaching it from its old parent
        val cachedView = this.cachedView
        if (cachedView != null) {
            viewInflated = false
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        val layoutResId = layoutId
        // A positive layoutId wins; otherwise createView is used, and its default null leaves the
        // fragment without a view.
        if (layoutResId > 0) {
            this.cachedView = inflater.inflate(layoutResId, container, false)
        } else {
            this.cachedView = createView(inflater, container)
        }
        // Example: the first display inflates and runs setupViews; returning from the back stack
        // reuses the cached view with viewInflated false, so only onViewCreatedHook(false) runs.
        viewInflated = true
        return this.cachedView
    }

    override fun onPause() {
        super.onPause()
        val scb = callbackRef.get()
        // Any other object stored in callbackRef is ignored.
        if (scb is ResultCallback)
            scb.onFailure(this)
    }

    override fun onResume() {
        super.onResume()
        val scb = callbackRef.get()
        if (scb is ResultCallback)
            scb.onSuccess(this)
        readyCallback.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedHook(viewInflated)
        if (viewInflated)
            setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Its onCallback forwards to onReady.
     */
    inner class ReadyCallback : AdParamChecker() {
        override fun onCallback() {
            onReady()
        }
    }
}
