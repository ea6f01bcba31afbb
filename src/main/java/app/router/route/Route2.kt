package app.router.route

data class Route2 (
    var path: String = "",
    var group: String = "",
    var name: String = "",
) {
    var extra: Any? = null
}
