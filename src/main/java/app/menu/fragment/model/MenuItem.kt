/*
 * Holds one menu entry; the defaults give a disabled item with empty texts and a no-op click.
 */
package app.menu.fragment.model

data class MenuItem(
    val code: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val enabled: Boolean = false,
    val summary: String = "",
    val onClick: () -> Unit = {},
)
