package app.nav.route.table.entry

/** How the splash was opened (its launch-mode extra): before the main tabs, or for another page. */
enum class LaunchMode {
    TAB,
    OTHER;

    fun code(): String = name.lowercase()
}
