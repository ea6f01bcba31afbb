/*
 * Suspends until the session config provider's live item result emits its first value, then
 * reports success without looking at that value.
 */
package app.activity.grant

import androidx.lifecycle.asFlow
import app.common.text.StringDecryptor
import app.permission.flow.StartupGate
import app.session.repository.SessionRepository
import kotlinx.coroutines.flow.first

class FlowFirstCheck : TimeoutTask() {
    override suspend fun execute(): Result<Boolean> {
        val flow = SessionRepository.ConfigProvider
            .getInstanceLazy()
            .getItemResultLive()
            .asFlow()
        // Waits for the first emitted value
        flow.first()
        return Result.success(true)
    }

    /**
     * Read from the startup gate on every access, not cached here.
     */
    override val timeout: Long get() = StartupGate.instance.delayMillis

    override val tag: String get() = StringDecryptor.decrypt(byteArrayOf(), 200)
}
