/*
 * Maps route keys to navigation targets by substring match and, on a successful match, also stores
 * key/value pairs parsed from a route string in the shared ExpiringCache. Routes are added through
 * addRoute on a lazily created singleton. navigate scans them and reports exactly one result to
 * its callback: either a target or an empty string.
 */
package app.fragment.routing

import app.cache.ExpiringCache
import app.logging.Logger2
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

/**
 * RouteTable manages navigation route configurations.
 */
class RouteTable {
  /**
   * Keys are matched as substrings of the navigated parameter, so when several keys match, this
   * HashMap's iteration order decides which one is used.
   */
  private val routes = HashMap<String, String>()

  companion object RouteTableHolder {
    // SYNCHRONIZED mode makes concurrent first calls to getInstance create only one RouteTable.
    private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RouteTable() }
    private fun loadRouteTable() = Logger2.getTaggedLogger(StringDecryptor.getDirectDecryptString(
      byteArrayOf(), 40))
    fun getInstance() = lazyInstance.value
  }

  /**
   * Stores every key/value pair found in [routeString] in the cache.
   */
  private fun parseRoutes(routeString: String?) {
    routeString?.takeIf { it.isNotEmpty() }?.let {
      for (entry in it.split(NativeDecoder.getDecodeString(byteArrayOf(), 151))) {
        val pair = entry.split(NativeDecoder.getDecodeString(byteArrayOf(), 58))
        // An entry that does not split into exactly two parts is only logged and is never cached.
        if (pair.size == 2) {
          val (param, tag) = pair
          ExpiringCache.Companion.getInstance().put(param, tag)
          loadRouteTable().logTraceMessage(NativeDecoder.getDecodeString(byteArrayOf(), 165) + pair)
        } else {
          loadRouteTable().logTraceMessage(NativeDecoder.getDecodeString(byteArrayOf(), 84) + pair + "]")
        }
      }
    }
  }

  /**
   * Passes the target of the first route key contained in [param] to [onNavigate],
   * or an empty string when there is none.
   */
  fun navigate(param: String, routeString: String?, onNavigate: (String) -> Unit) {
    for (route in routes.keys) {
      // For example, with routes {"feed" -> "FeedFragment"}, the param "home/feed" contains
      // "feed", so the callback receives "FeedFragment".
      if (param.contains(route)) {
        val target = routes[route] ?: ""
        if (target.isNotEmpty()) {
          parseRoutes(routeString)
          loadRouteTable().logTraceMessage(param + NativeDecoder.getDecodeString(byteArrayOf(), 181) + target)
          onNavigate(target)
          return
        } else {
          // An empty target ends the search without trying later keys, so the call falls through
          // to the empty-string result.
          break
        }
      }
    }
    loadRouteTable().logVerboseMessage(param + StringDecryptor.getDirectDecryptString(byteArrayOf(), 123))
    onNavigate("")
  }

  @Synchronized
  fun addRoute(key: String, value: String): RouteTable {
    routes[key] = value
    loadRouteTable().logTraceMessage(StringDecryptor.getDirectDecryptString(byteArrayOf(), 173) + routes)
    return RouteTableHolder.getInstance()
  }
}
