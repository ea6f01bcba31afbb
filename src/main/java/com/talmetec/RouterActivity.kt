/*
 * Handles an incoming link intent by splitting its URI path and routing on the pieces. A missing
 * or empty path is logged and the activity closes at once. Paths that split into fewer than three
 * pieces go to RouteResolver, which navigates from its callback only when the target it gives is
 * non-empty. Longer paths must match a RouteEntry name in the second piece. The activity then
 * navigates to a fixed route, passing that name, the third piece and the query.
 */
package com.talmetec

import android.view.View
import app.ui.base.BaseActivity
import app.router.ext.RouterContext
import app.ui.toast.KeyValueStore as PreferenceStore
import app.logging.Logger2
import app.feature.common.route.deeplink.RouteEntry
import app.feature.common.route.deeplink.RouteResolver
import app.binding.dependency.EventTracker
import app.router.Router
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

class RouterActivity : BaseActivity() {

    override fun setupContent() {
        val path = intent.data?.path
        val query: String? = intent.data?.query
        // This check runs before any tracking, so an absent or empty path records no event.
        if (path.isNullOrEmpty()) {
            router.logVerboseMessage(NativeDecoder.decodeString(byteArrayOf(), 184))
            finish()
            return
        }
        val event = NativeDecoder.decodeString(byteArrayOf(), 145)
        val params = mapOf(NativeDecoder.decodeString(byteArrayOf(), 49) to NativeDecoder.decodeString(byteArrayOf(), 90))

        // The event is tracked before the path is parsed, so every non-empty path counts,
        // including ones that are later rejected.
        EventTracker.trackEvent2(event, params)
        router.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 114) + path)

        val items = path.split(NativeDecoder.decodeString(byteArrayOf(), 243))
        // With fewer than three pieces there is no index 2, so items[1] and items[2] below are
        // only read when both exist.
        if (items.size < 3) {
            // Paths without domain and route segments are handed to the resolver
            RouteResolver.getInstance().resolve(path, query) { target ->
                if (target.isNotEmpty()) {
                    PreferenceStore.put(NativeDecoder.decodeString(byteArrayOf(), 27), true)
                    val routerContext = RouterContext(this)
                    val postcard = routerContext.router.build(target)
                    finish()
                    postcard.navigation(routerContext.baseContext)
                }
            }
            return
        }

        router.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 80) + items[1] + StringDecryptor.decryptString(byteArrayOf(), 249) + items[2])


        // Takes the first entry whose routeName exactly equals the second piece. The comparison is
        // case-sensitive.
        val domain = RouteEntry.values().find {
            it.routeName == items[1]
        }
        if (domain == null) {
            router.logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 191) + path)
            finish()
            return
        }

        // The query is passed as it stands and may be null when the URI has none.
        Router.getInstance().build(NativeDecoder.decodeString(byteArrayOf(), 141))
            .withString(NativeDecoder.decodeString(byteArrayOf(), 38), domain.routeName)
            .withString(NativeDecoder.decodeString(byteArrayOf(), 38), items[2])
            .withString(StringDecryptor.decryptString(byteArrayOf(), 152), query)
            .navigation()
        finish()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        // Mirrors getCachedView in InsetAwareView: it searches on a miss and stores only non-null
        // views.
        return viewCache.getOrElse(id) {
            findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }

    companion object {
        /**
         * The getter builds a new tagged logger on every access instead of holding one.
         */
        private val router: Logger2.TaggedLogger
            get() = Logger2.withTag(NativeDecoder.decodeString(byteArrayOf(), 199))
    }
}
