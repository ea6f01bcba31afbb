/*
 * A base activity that inflates the subclass's binding in onCreate and sets it as content. It then
 * calls setupViews before setupListeners.
 */
package app.ui.base3

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * This is only initialized inside onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private val tag = this::class.java.simpleName
    // Views already looked up by id.
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        setupViews()
        setupListeners()
    }

    abstract fun inflateBinding(): VB
    abstract fun setupViews()
    abstract fun setupListeners()

    fun findCachedView(viewId: Int): View? {
        // A hit is returned from the map. Otherwise the id is looked up and cached only if found,
        // so a missing id returns null and is searched again next time.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
