package app.binding.mapper.generated

/** The backend route a remote config is fetched for. */
class RouteConfig(val path: String)
