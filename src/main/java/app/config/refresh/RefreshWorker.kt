package app.config.refresh

import app.common.text.StringDecryptor
import app.logging.Logger2
import app.work.task.ScheduledTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshWorker : ScheduledTask() {
    override val tag: String
        get() = StringDecryptor.decryptString(byteArrayOf(), 223)

    override fun shouldRetry(): Boolean {
        return false
    }

    override fun getDelay(attempt: Int): Long {
        return 0
    }

    override suspend fun shouldRun(): Boolean {
        Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 186))
        GlobalScope.launch(context = Dispatchers.Main) {
            RefreshConfig.refresh()
        }
        return true
    }
}
