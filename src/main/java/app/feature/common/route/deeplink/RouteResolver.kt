package app.feature.common.route.deeplink

import java.util.concurrent.ConcurrentHashMap

/**
 * Maps a deep link's short path (one without domain and route segments) to the route it opens. The table is
 * filled through [register]; an unknown path resolves to "" (RouterActivity then opens nothing).
 */
class RouteResolver private constructor() {

    private val routes = ConcurrentHashMap<String, String>()

    fun register(shortPath: String, route: String) {
        routes[shortPath] = route
    }

    /** Hands [callback] the route registered for [path], or "" when there is none; [query] is the link's own. */
    fun resolve(path: String, query: String?, callback: (String) -> Unit) {
        callback(routes[path] ?: "")
    }

    companion object {
        private val instance = RouteResolver()

        @JvmStatic
        fun getInstance(): RouteResolver = instance
    }
}
