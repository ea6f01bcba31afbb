/*
 * Task that fetches the SyncManager session whenever its run check is made, retrying while no
 * session exists.
 */
package app.tasks.periodic

import app.binding.mapper.generated.SyncManager
import app.common.text.StringDecryptor
import app.work.task.ScheduledTask

class CleanupTask : ScheduledTask() {
  override val tag: String
    get() = StringDecryptor.decryptString(byteArrayOf(), 207)

  override suspend fun shouldRun(): Boolean {
    SyncManager.instance.fetchSession()
    return true
  }

  override fun shouldRetry(): Boolean =
    SyncManager.instance.session == null

  /**
   * Constant delay: attempt 1 and attempt 10 both give 60_000.
   */
  override fun getDelay(attempt: Int): Long = 60_000L
}
