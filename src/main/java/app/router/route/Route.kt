/*
 * Mutable route record: path, group, name, plus an untyped extra.
 */
package app.router.route

data class Route (
    var path: String = "",
    var group: String = "",
    var name: String = "",
) {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it.
     */
    var extra: Any? = null
}
