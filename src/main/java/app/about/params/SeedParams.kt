package app.about.params

/** Whether the About page may offer its toggle row; no file tells what sets it (a plain holder, off). */
object SeedParams {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
