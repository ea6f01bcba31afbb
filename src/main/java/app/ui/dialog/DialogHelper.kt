package app.ui.dialog

/** Whether the start-up prompt has been shown: the flag the app's start-up initializer reads and records. */
object DialogHelper {
    @Volatile
    private var dialogShown = false

    @JvmStatic
    fun isDialogShown(): Boolean = dialogShown

    @JvmStatic
    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }
}
