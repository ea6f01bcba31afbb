package app.pipe.sense.web

import android.content.Context
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.cache.ExpiringCache
import app.ui.base.BaseViewFragment
import app.router.ext.RouterContext
import app.rx.dialog.ViewCacheFragment
import app.router.Router
import com.app.web.WebPageActivity
import com.Oo.o.Oo.NativeDecoder

/**
 * Opens web pages through the router.
 *
 * [PageParams] are handed over either as route arguments or through [ExpiringCache].
 */
object WebNavigator {
    @JvmField
    val PRIMARY_TEXT = StringDecryptor.decryptString(byteArrayOf(), 53)

    @JvmField
    val SECONDARY_TEXT = StringDecryptor.decryptString(byteArrayOf(), 182)

    /**
     * Stores [params] in [ExpiringCache] and returns the fragment resolved by the router.
     *
     * @param context not used
     * @param params page parameters to cache
     * @return the resolved [BaseViewFragment]
     */
    @JvmStatic
    fun getService(context: Context?, params: PageParams): BaseViewFragment {
        ExpiringCache.getInstance()
            .put(NativeDecoder.decodeString(byteArrayOf(), 37), params)
        return Router.instance()
            .build(StringDecryptor.decryptString(byteArrayOf(), 170))
            .navigation() as BaseViewFragment
    }

    /**
     * Resolves a fragment through the router, passing url, title and, when not empty,
     * extra as route arguments.
     *
     * @param context not used
     * @param params page parameters
     * @return the resolved [ViewCacheFragment], or `null` when the router returns something else
     */
    @JvmStatic
    fun createFragment(context: Context?, params: PageParams): ViewCacheFragment? {
        val postcard = Router.instance()
            .build(NativeDecoder.decodeString(byteArrayOf(), 70))
            .withString(StringDecryptor.decryptString(byteArrayOf(), 75), params.url)
            .withString(
                StringDecryptor.decryptString(byteArrayOf(), 159),
                params.title
            )
        if (params.extra.length > 0) {
            postcard.withString(
                NativeDecoder.decodeString(byteArrayOf(), 184),
                params.extra
            )
        }
        val obj = postcard.navigation()
        return if (obj is ViewCacheFragment) obj else null
    }

    /**
     * Stores [params] in [ExpiringCache], logs the url and navigates to the page.
     *
     * @param context used to build a [RouterContext]; when `null` the global router is used
     * @param params page parameters to cache
     */
    @JvmStatic
    fun openToolbarPage(context: Context?, params: PageParams) {
        ExpiringCache.getInstance()
            .put(StringDecryptor.decryptString(byteArrayOf(), 51), params)
        Logger2.logVerboseLegacy(
            StringDecryptor.decryptString(byteArrayOf(), 153),
            StringDecryptor.decryptString(byteArrayOf(), 61) + params.url
        )
        // With a context the route is opened through a RouterContext, otherwise through the global router.
        if (context != null) {
            val routerContext = RouterContext(context)
            routerContext
                .router
                .build(StringDecryptor.decryptString(byteArrayOf(), 213))
                .navigation(routerContext.baseContext)
        } else {
            Router.instance()
                .build(StringDecryptor.decryptString(byteArrayOf(), 100))
                .navigation()
        }
    }

    /**
     * Parameters of a web page to open.
     *
     * [extra] is passed as a route argument by [createFragment] only when it is not empty.
     */
    data class PageParams(
        var url: String,
        /** Page title, shown in the toolbar of [WebToolbarFragment].  */
        var title: String = "",
        var tag: String = "",
        var extra: String = "",
        var closeable: Boolean = false
    ) {
        /**
         * Copies url, extra, tag and closeable into [fragment].
         *
         * @param fragment fragment to fill
         */
        fun fillRouteExtras(fragment: AdEvent) {
            fragment.pageUrl = url
            fragment.pageTag = extra
            fragment.pageKey = tag
            fragment.reloadEnabled = closeable
        }

        /**
         * Sets the page title on the toolbar fragment.
         *
         * @param fragment toolbar fragment to configure
         */
        fun applyTitle(fragment: WebToolbarFragment) {
            fragment.title = title
        }

        /**
         * Copies all page values into [activity].
         *
         * @param activity activity to fill
         */
        fun fillRouteConfig(activity: WebPageActivity) {
            activity.pageTitle = title
            activity.pageUrl = url
            activity.pageSource = extra
            activity.pageScheme = tag
            activity.keepAlive = closeable
        }
    }
}
