/*
 * Shows a timed countdown in a dialog fragment and closes it with result code 999. onInitView
 * starts a coroutine on the Main dispatcher. That coroutine waits one second, swaps the visible
 * layouts, then runs countdownLoop, which passes each tick to setCountdownText. The two click
 * listeners end early by different routes: stopCountdown cancels the whole shared scope, while the
 * image click cancels only the launched job.
 */
package app.countdown.ui

import app.common.text.StringDecryptor
import android.widget.TextView
import com.rkwh.ztztzs.R
import app.databinding.layout4.FrameLayoutBinding
import app.debug.monitor.holder.forViewGroup
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.runtime.Logger2
import app.ui.base2.BaseDialogFragment
import app.ui.util.ActivityHost
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * CountdownFragment
 *
 * 一个基于 BaseDialogFragment + ViewBinding 的倒计时页面。
 *
 * 功能点：
 *  - 显示倒计时文字（从 startValue 递减到 0），结束后关闭并回传结果码 999
 *  - 点击 labelText/imageView 可以中断倒计时并关闭
 *  - 通过 LifecycleTracker 跟踪 binding.frameRoot
 */
class CountdownFragment : BaseDialogFragment<FrameLayoutBinding>(R.layout.vw7) {
    // 计数起始值
    private val startValue = 3

    // 作用域：Main + SupervisorJob（用于中断时统一取消）
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onInitView() {
        super.onInitView()

        // 启动倒计时协程（在主线程）
        val job = scope.launch {
            // 初始延迟
            delay(1000)

            // 隐藏右侧容器，显示左侧与图标
            ActivityHost.hide(binding.rightLayout)
            ActivityHost.show(binding.leftLayout)
            ActivityHost.show(binding.imageView)

            // 逐秒倒计时：从 startValue 到 0
            countdownLoop(startValue) { count ->
                // 打印日志（Logger2）
                Logger2.instance.logDebug(StringDecryptor.decryptString(byteArrayOf(), 32) + count)
                // 更新显示文本（0 则清空）
                setCountdownText(binding.labelText, count)
                // 若倒计时结束，延迟 200ms 后停止并关闭
                if (count == 0) {
                    // This launch runs in the outer coroutine's scope, so it is a child of job.
                    // With startValue 3 the ticks land at about 1, 2, 3 and 4 seconds, and the
                    // dialog closes near 4.2 seconds, which cuts short the loop's final one-second
                    // delay.
                    launch { delay(200); stopCountdown() }
                }
            }
        }

        // 安全点击：中断倒计时并 dismissWithResult(999)
        ActivityHost.setSafeClickListener(binding.labelText) {
            stopCountdown()
        }

        ActivityHost.setSafeClickListener(binding.imageView) {
            // Only job and its children are cancelled here, and the scope itself stays active.
            job.cancel()
            dismissWithResult(999)
        }

        // 生命周期跟踪（LifecycleTracker）
        LifecycleTracker.getLazy().trackWithDetail(
            lifecycleOwner = this,
            stateKey = NativeDecoder.decode(byteArrayOf(), 7),
            adConfig = forViewGroup(binding.frameRoot),
            adViewProvider = null,
            adViewEventListener = DefaultLogger()
        )
    }

    /**
     * stopCountdown
     * 中断倒计时：取消内部作用域并调用 dismissWithResult(999)
     */
    private fun stopCountdown() {
        // Cancelling before dismissing stops any further tick from touching the binding, and any
        // later launch in this scope is cancelled at once.
        scope.cancel()
        dismissWithResult(999)
    }

    /**
     * setCountdownText
     * 更新 TextView 文案：count 为 0 时清空，否则显示 前缀 + count + 后缀
     */
    private fun setCountdownText(tv: TextView, count: Int) {
        if (count == 0) {
            tv.text = ""
        } else {
            tv.text = NativeDecoder.decode(byteArrayOf(), 229) + count + NativeDecoder.decode(byteArrayOf(), 172)
        }
    }

    /**
     * countdownLoop
     * 可挂起的倒计时逻辑，调用者在 onTick 回调中处理 UI / 逻辑。
     *
     * 参数：
     *  - start: 起始秒数（例如 3）
     *  - onTick: 每秒回调，传入当前 tick 值（包含 0）
     */
    suspend fun countdownLoop(start: Int, onTick: (Int) -> Unit) {
        // downTo includes 0, so start 3 gives four ticks: 3, 2, 1 and 0. A negative start gives no
        // ticks.
        for (tick in start downTo 0) {
            onTick(tick)
            // The delay follows every tick, including the last, so the loop returns about one
            // second after tick 0 unless its coroutine is cancelled first.
            delay(1000)
        }
    }
}
