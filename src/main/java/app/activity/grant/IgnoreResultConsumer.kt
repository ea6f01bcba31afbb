package app.activity.grant

import app.network.model2.Consumer2

object IgnoreResultConsumer : Consumer2<Boolean> {
    override fun accept(t: Boolean) = onResult(t)

    private fun onResult(ignored: Boolean) {
    }
}
