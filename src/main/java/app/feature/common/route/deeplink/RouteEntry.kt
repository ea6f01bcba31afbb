package app.feature.common.route.deeplink

/**
 * The domains a deep link `/domain/route` may name (RouterActivity hands a known domain and its route on to the
 * dispatch page). No file names a domain, so none is listed: a link with a domain and route is closed unresolved.
 */
enum class RouteEntry(val routeName: String) {
    ;
}
