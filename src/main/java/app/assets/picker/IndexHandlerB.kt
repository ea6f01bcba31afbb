/*
 * Index callback whose invoke forwards to handleIndex, so any index has no effect.
 */
package app.assets.picker

internal object IndexHandlerB: (Int) -> Unit {
    override fun invoke(index: Int) {
        handleIndex(index)
    }

    fun handleIndex(index: Int) {
        // Intentionally a no-op callback.
    }
}
