package app.ui.agreement

data class PromptInfo(
    val count: Int,
    val title: String,
    val message: String,
    val action: String,
)
