package app.router.ext

import android.content.Context
import android.content.ContextWrapper
import app.router.Router
import com.alibaba.android.arouter.facade.Postcard

/**
 * A router context that wraps a context and provides convenient access to the router.
 */
class RouterContext(context: Context) : ContextWrapper(context) {
    val router = Router.getInstance()
    
    /**
     * Navigation with lambda configuration for parameters
     */
    fun navigate(path: String, config: Postcard.() -> Unit): Any? {
        val postcard = router.build(path)
        postcard.config()
        return postcard.navigation(baseContext)
    }
}
