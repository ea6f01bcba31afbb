package app.activity.grant

import app.flow.settings.FlowSettings
import kotlinx.coroutines.flow.first

/**
 * A startup step given as a FlowSettings producer (LaunchController's form): its key is the step's tag,
 * its timeout the step's time limit, and the step is done with the first event its flow sends.
 */
open class FlowSettingsTask(factory: () -> FlowSettings) : TimeoutTask() {
    private val settings: FlowSettings by lazy(factory)

    override val tag: String get() = settings.key
    override val timeout: Long get() = settings.timeout

    override suspend fun execute(): Result<Boolean> {
        settings.events.first()
        return Result.success(true)
    }
}
