package app.assets.remote.state

/** The remote state the debug panel shows by its label; a plain holder (no file tells where it comes from). */
object RemoteStateRepository {
    class State(private val label: String) {
        fun label() = label
    }

    @JvmStatic
    var state: State? = null

    fun loadState(): State? = state
}
