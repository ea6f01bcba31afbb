/*
 * Accepts a Boolean result and drops it, taking no action.
 */
package app.activity.grant

import app.network.model2.Consumer

object IgnoreResultConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) = onResult(t)

    private fun onResult(ignored: Boolean) {
    }
}
