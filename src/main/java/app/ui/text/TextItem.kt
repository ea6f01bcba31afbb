/*
 * Immutable row model holding a type code, a text size read as sp, and the text.
 */
package app.ui.text

data class TextItem(
    val type: Int,
    val size: Float,
    val text: String
)
