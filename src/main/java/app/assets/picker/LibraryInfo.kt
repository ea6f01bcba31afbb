package app.assets.picker

/** The library version text the debug panel shows; a plain holder (no file tells which library it names). */
object LibraryInfo {
    @JvmStatic
    var version: String = ""

    fun versionText(): String = version
}
