/*
 * Starts coroutines in GlobalScope on the main dispatcher and catches any Throwable from the
 * block, printing it instead of letting it propagate. The handler variant also passes the error to
 * a callback.
 */
package app.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 🚀 协程启动辅助工具类
 *
 * - 在主线程上启动协程
 * - 捕获并打印协程体中抛出的异常
 */
object CoroutineLauncher {

    /**
     * 主线程安全的协程启动
     *
     * @param block suspend 函数体
     * @return Job 可取消任务
     */
    fun <T> launch(block: suspend () -> T): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Throwable) {
                // Catching Throwable also catches the CancellationException raised when the
                // returned Job is cancelled, so that exception is printed too.
                e.printStackTrace()
            }
        }
    }

    /**
     * 同 [launch]，异常时额外回调 [onError]
     */
    fun <T> launchWithHandler(
        block: suspend () -> T, onError: (Throwable) -> Unit
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
                onError(e)
            }
        }
    }

}
