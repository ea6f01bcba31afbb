package app.launch.theme

/**
 * The theme observer the app start turns on. The tree holds no implementation of it, so the one given
 * observes nothing.
 */
interface ThemeManager {
    fun startObserving()

    companion object {
        private val none = object : ThemeManager {
            override fun startObserving() = Unit
        }

        @JvmStatic
        fun getImpl(): ThemeManager = none
    }
}
