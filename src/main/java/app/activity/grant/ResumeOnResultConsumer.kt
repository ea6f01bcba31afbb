/*
 * Resumes the held continuation with true when a result is accepted, whatever Boolean that result
 * carries.
 */
package app.activity.grant

import app.network.model2.Consumer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeOnResultConsumer(
    private val continuation: CancellableContinuation<Boolean>
) : Consumer<Boolean> {
    override fun accept(t: Boolean) = onResult(t)

    private fun onResult(ignored: Boolean) {
        continuation.resume(true)
    }
}
