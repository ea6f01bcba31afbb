/*
 * Immutable value holding an icon, title, description and URL for a prompt.
 */
package app.ui.agreement

data class PromptInfo(
    val icon: Int,
    val title: String,
    val desc: String,
    val url: String,
)
