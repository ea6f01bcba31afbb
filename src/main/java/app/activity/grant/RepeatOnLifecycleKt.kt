/*
 * Runs a suspending block once the owner's lifecycle reaches RESUMED and returns the block's
 * outcome, failing early when the lifecycle is already destroyed. The state checks and observer
 * registration happen on the main dispatcher. If the lifecycle is already resumed, the block runs
 * at once. Otherwise the coroutine suspends until an observer sees the resume event, launches the
 * block, and resumes with its result, or sees destruction first. Block failures other than
 * cancellation are logged before being passed on.
 */
package app.activity.grant

import app.common.text.StringDecryptor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.State.DESTROYED
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 在 Lifecycle 至少处于 RESUMED 状态时执行一次挂起块 repeatBlock。
 *
 * @param repeatBlock 在 Lifecycle 状态至少为 RESUMED 时执行的块
 * 返回一个 [Result<R>] 对象；Lifecycle 已销毁时返回失败
 */
public suspend fun <R> LifecycleOwner.repeatOnLifecycle(repeatBlock: suspend CoroutineScope.() -> R): Result<R> {
    // The lifecycle is read once, so both checks, the observer and the cleanup all use the same
    // instance.
    val lifecycle = lifecycle

    // 快速失败：Lifecycle 已销毁时直接返回失败
    if (lifecycle.currentState === DESTROYED) return Result.failure(exception = LifecycleDestroyedException())

    val state = RESUMED
    // 调用者的范围：repeatBlock 应与调用者的范围在同一范围内执行。
    return coroutineScope {
        // 在 Dispatchers.Main.immediate 上检查状态并注册观察者
        return@coroutineScope withContext(Dispatchers.Main.immediate) {
            // 再次检查：Lifecycle 已销毁时快速失败
            if (lifecycle.currentState === DESTROYED) {
                // The state can change between the first check and the dispatcher switch, so it is
                // read again on the main thread before an observer is added.
                return@withContext Result.failure(exception = LifecycleDestroyedException())
            }

            // 确定我们是否已经达到了这个状态，或者我们会通过挂起达到这个状态。
            if (lifecycle.currentState.isAtLeast(state)) return@withContext coroutineScope {
                // Already resumed: the runCatching result is returned directly, so a failing block
                // (including a cancelled one, which is only left unlogged) yields a failed Result
                // instead of throwing.
                runCatching { repeatBlock.invoke(this) }.onFailure { ex ->
                    when (ex) {
                        is CancellationException -> {}
                        else -> {
                            Logger2.logFatal(
                                StringDecryptor.decryptString(byteArrayOf(), 231),
                                StringDecryptor.decryptString(byteArrayOf(), 195),
                                ex
                            )
                        }
                    }
                }
            }

            // Declared outside the suspending lambda so the finally block can still reach the
            // observer after resumption or cancellation.
            var observer: LifecycleEventObserver? = null

            return@withContext try {
                // 挂起直到目标事件到达或 Lifecycle 被销毁
                Result.success(suspendCancellableCoroutine { continuation ->

                    // 确保 continuation 只恢复一次
                    val destroyed = AtomicBoolean()
                    // For RESUMED this gives ON_RESUME, the event that marks reaching that state.
                    val targetEvent = Lifecycle.Event.upTo(state)
                    val newObserver = object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            // Other events such as ON_START or ON_PAUSE are ignored and leave the
                            // coroutine suspended.
                            if (event === targetEvent) {
                                // 移除观察者，在调用者范围内执行一次块，并用其结果恢复挂起
                                lifecycle.removeObserver(this)
                                // The callback cannot suspend, so the block is launched in the
                                // withContext scope and resumes the continuation when it finishes.
                                this@coroutineScope.launch {
                                    val result = coroutineScope {
                                        runCatching { repeatBlock.invoke(this) }.onFailure { ex ->
                                            when (ex) {
                                                is CancellationException -> {}
                                                else -> {
                                                    Logger2.logFatal(
                                                        StringDecryptor.decryptString(byteArrayOf(), 231),
                                                        StringDecryptor.decryptString(byteArrayOf(), 117),
                                                        ex
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // The flag is shared with the ON_DESTROY branch: whichever of
                                    // block completion or destruction comes first resumes, and the
                                    // later one is dropped.
                                    if (destroyed.compareAndSet(false, true)) {
                                        continuation.resumeWith(result = result)
                                    }
                                }
                            } else if (event === ON_DESTROY) {
                                // Lifecycle 被销毁：以 LifecycleDestroyedException 恢复
                                if (destroyed.compareAndSet(false, true)) {
                                    // Resuming with a failure makes the suspended call throw this
                                    // exception, after which the finally block still runs.
                                    continuation.resumeWith(result = Result.failure(exception = LifecycleDestroyedException()))
                                }
                            }
                        }
                    }
                    observer = newObserver
                    lifecycle.addObserver(newObserver)
                })
            } finally {
                // Removing runs again even if the callback already removed the observer; on
                // cancellation it detaches the observer that never fired.
                observer?.let {
                    lifecycle.removeObserver(it)
                }
            }
        }
    }
}
