package app.router.ext

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.cache.ExpiringCache
import app.common.text.StringDecryptor
import app.router.Router
import com.alibaba.android.arouter.facade.Postcard
import com.Oo.o.Oo.NativeDecoder

/**
 * Returns the router instance.
 */
fun getRouter(): Router = Router.getInstance()

/**
 * Stores the fragment created by [fragment] in the cache and navigates to [path].
 *
 * @param path The navigation path
 * @param fragment Function to create the fragment instance
 * @deprecated Use [RouterContext] instead.
 */
@Deprecated("使用[ArouterContext]来跳")
inline fun Router.navigateToFragment(path: String, fragment: () -> Fragment) {
    val fragmentInstance = fragment()
    ExpiringCache.getInstance().put(StringDecryptor.decrypt(byteArrayOf(), 101), fragmentInstance)
    Router.getInstance().build(path).navigation()
}

/**
 * Builds the fragment at [fragmentPath], stores it in the cache and navigates to [path].
 * Does nothing if [fragmentPath] does not resolve to a fragment.
 *
 * @param path The navigation path using that fragment
 * @param fragmentPath The path to get the fragment from
 * @deprecated Use [RouterContext] instead.
 */
@Deprecated("使用[ArouterContext]来跳")
fun Router.navigateFragmentPath(path: String, fragmentPath: String) {
    val fragmentInstance = Router.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    ExpiringCache.getInstance().put(NativeDecoder.decode(byteArrayOf(), 171), fragmentInstance)
    Router.getInstance().build(path).navigation()
}

/**
 * Gets a value from the cache and puts it back if present.
 */
fun <T> ExpiringCache.getOrPut(key: Any): T? {
    val cache = ExpiringCache.getInstance()
    val value = cache.get(key)
    if (value != null) {
        cache.put(key, value)
    }
    return value as T?
}

/**
 * Gets a value from the cache.
 */
inline fun <reified T : Any> ExpiringCache.get(key: Any): T? {
    return ExpiringCache.getInstance().get(key) as? T
}

/**
 * Runs [block] on the cache instance.
 */
inline fun withValue(block: ExpiringCache.() -> Unit) {
    block(ExpiringCache.getInstance())
}

/**
 * Extension function to create RouterContext from any Context.
 */
fun Context.asRouterContext() = RouterContext(this)

/**
 * Extension function to apply configuration and return the postcard.
 */
inline fun Postcard.withExtras(block: Bundle.() -> Unit) = apply { extras.block() }

/**
 * Extension function to create RouterContext directly from a Fragment.
 * This simplifies getting a router context from Fragment code.
 */
fun Fragment.asRouterContext(): RouterContext {
    return RouterContext(requireActivity())
}

/**
 * Extension function to access a fragment from the router using reified type parameter.
 * This method hides the casting operation from the user, providing a more type-safe 
 * and convenient way to get fragments from the router.
 *
 * @param path The route path to the fragment
 * @return The Fragment instance with the specified type, or null if it is not of that type
 */
inline fun <reified T : Fragment> Router.getFragment(path: String): T? {
    return Router.getInstance().build(path).navigation() as? T
}

/**
 * Extension function to get a fragment from a router path with configuration while hiding the casting.
 * Combines the benefits of lambda configuration and automatic type casting.
 *
 * @param path The route path to the fragment
 * @param config Lambda to configure the Postcard with parameters
 * @return The Fragment instance cast to the specified type, or null if it is not of that type
 */
inline fun <reified T : Fragment> Router.navigateForFragmentWith(
    path: String,
    config: Postcard.() -> Unit
): T? {
    val postcard = Router.getInstance().build(path)
    postcard.config()
    return postcard.navigation() as? T
}

/**
 * Builds the fragment at [fragmentPath], stores it in the cache and navigates to [path]
 * using RouterContext. Does nothing if [fragmentPath] does not resolve to a fragment.
 *
 * @param context The RouterContext to use for navigation
 * @param path The navigation path using that fragment
 * @param fragmentPath The path to get the fragment from
 */
fun navigateFragmentPath(context: RouterContext, path: String, fragmentPath: String) {
    val fragmentInstance = Router.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    ExpiringCache.getInstance().put(NativeDecoder.decode(byteArrayOf(), 118), fragmentInstance)
    context.router.build(path).navigation(context.baseContext)
}

/**
 * Stores the fragment created by [fragmentProvider] in the cache and navigates to [path]
 * using RouterContext.
 *
 * @param context The RouterContext to use for navigation
 * @param path The navigation path
 * @param fragmentProvider Function to create the fragment instance
 */
inline fun navigateToFragment(context: RouterContext, path: String, fragmentProvider: () -> Fragment) {
    val fragmentInstance = fragmentProvider()
    ExpiringCache.getInstance().put(StringDecryptor.decrypt(byteArrayOf(), 192), fragmentInstance)
    context.router.build(path).navigation(context.baseContext)
}
