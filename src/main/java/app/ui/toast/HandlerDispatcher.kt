package app.ui.toast

import com.Oo.o.Oo.NativeDecoder
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.core.util.Consumer

/**
 * Handler消息调度器.
 * 基于HandlerThread实现消息的注册,发送与超时调度.
 */
object HandlerDispatcher {

    /** 后台工作线程,消息在其上处理. */
    private val handlerThread by lazy {
        HandlerThread(NativeDecoder.decode(byteArrayOf(), 207)).apply { start() }
    }

    /** 消息分发处理器. */
    private val handler: Handler =
        Handler(handlerThread.looper) { msg ->
            registeredCallbacks[msg.what]?.accept(msg)
            false
        }

    /** 消息ID与回调的映射. */
    private val registeredCallbacks = HashMap<Int, Consumer<Message>>()

    /**
     * 取消指定ID的消息.
     *
     * @param what 消息ID
     */
    fun cancel(what: Int) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what)
        }
    }

    /**
     * 延迟发送消息.
     *
     * @param msg 待发送的消息
     * @param delay 延迟时长(毫秒)
     */
    fun postDelayed(msg: Message, delay: Long) {
        handler.sendMessageDelayed(msg, delay)
    }

    /**
     * 发送消息.
     *
     * @param msg 待发送的消息
     */
    fun post(msg: Message) {
        handler.sendMessage(msg)
    }

    /**
     * 注册消息回调.
     *
     * @param what 消息ID
     * @param callback 消息处理回调
     */
    fun registerCallback(what: Int, callback: Consumer<Message>) {
        registeredCallbacks[what] = callback
    }

    /**
     * 延迟发送空消息.
     *
     * @param what 消息ID
     * @param delayed 延迟时长(毫秒)
     */
    fun sendEmptyDelayed(what: Int, delayed: Long) {
        handler.sendEmptyMessageDelayed(what, delayed)
    }

    /**
     * 取消回调注册.
     *
     * @param what 消息ID
     */
    fun unregisterCallback(what: Int) {
        handler.removeMessages(what)
        registeredCallbacks.remove(what)
    }

    /**
     * 调度超时任务.
     *
     * 注册超时回调并发送延迟消息,超时触发时会继续调度下一次超时.
     *
     * @param what 消息ID
     * @param timeoutMs 超时时间(毫秒)
     * @param onTimeout 超时回调,每次超时时以true调用
     */
    fun scheduleTimeout(what: Int, timeoutMs: Long, onTimeout: Consumer<Boolean?>) {
        registerCallback(what) { message ->
            onTimeout.accept(true)
            sendEmptyDelayed(what, timeoutMs)
        }
        sendEmptyDelayed(what, timeoutMs)
    }

    /**
     * 发送空消息.
     *
     * @param what 消息ID
     */
    fun sendEmpty(what: Int) {
        handler.sendEmptyMessage(what)
    }

    /**
     * 发送带对象数据的消息.
     *
     * @param what 消息ID
     * @param arg 消息携带的数据对象
     */
    fun sendObject(what: Int, arg: Any) {
        handler
                .obtainMessage(what, arg)
                .sendToTarget()
    }
}
