/*
 * Sends in-app broadcasts through LocalBroadcastManager, so only receivers registered with that
 * manager in this process can get them. Each sender builds an Intent with a decoded action, adds
 * decoded extra keys with its values, and queues it. The init block runs when the object is first
 * used and tries to load a native library. A load failure is logged, not thrown, so the object can
 * still be used.
 */
package com.obrotix

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.text.StringDecryptor
import app.logging.Logger2 as Logger
import com.bd.sdk.openadsdk.api.widget.WakeBroadcastReceiver
import com.Oo.o.Oo.NativeDecoder

object BroadcastHelper {

    init {
        // 加载本地库，成功与失败分别记录日志
        runCatching {
            // runCatching catches the Throwable that loadLibrary throws, so class initialisation
            // does not fail.
            System.loadLibrary(NativeDecoder.decodeString(byteArrayOf(), 129))
        }.onSuccess {
            Logger.log(NativeDecoder.decodeString(byteArrayOf(), 134))
        }.onFailure { t ->
            Logger.error(
                StringDecryptor.decryptString(byteArrayOf(), 101),
                t
            )
        }
    }

    /**
     * Decodes again on every call; the result is not cached.
     */
    @JvmStatic
    fun getSourceName(): String = NativeDecoder.decodeString(byteArrayOf(), 186)

    /**
     * 发送事件广播
     */
    @JvmStatic
    fun sendEventBroadcast(context: Context, eventName: String?, eventData: String?) {
        // String concatenation turns a null eventName or eventData into the text "null" in the
        // log.
        Logger.log(
            StringDecryptor.decryptString(byteArrayOf(), 208) +
                    eventName + NativeDecoder.decodeString(byteArrayOf(), 41) +
                    eventData + StringDecryptor.decryptString(byteArrayOf(), 1) + getSourceName()
        )

        val intent = Intent(NativeDecoder.decodeString(byteArrayOf(), 36))
        // A null value is still stored under the key, so receivers read it back as null.
        intent.putExtra(NativeDecoder.decodeString(byteArrayOf(), 146), eventName)
        intent.putExtra(StringDecryptor.decryptString(byteArrayOf(), 204), eventData)
        intent.putExtra(StringDecryptor.decryptString(byteArrayOf(), 139), 1)
        // The manager is one instance per process, and receivers get the Intent later on the main
        // thread, not inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * 将现有的意图作为附加数据转发
     */
    @JvmStatic
    fun forwardIntent(context: Context, intent: Intent) {
        val newIntent = Intent(StringDecryptor.decryptString(byteArrayOf(), 193))
        // The whole incoming Intent is nested as a Parcelable extra, and the caller's Intent is
        // not changed.
        newIntent.putExtra(StringDecryptor.decryptString(byteArrayOf(), 106), intent)
        newIntent.putExtra(StringDecryptor.decryptString(byteArrayOf(), 253), 1)
        LocalBroadcastManager.getInstance(context).sendBroadcast(newIntent)
    }

    /**
     * 发送标志广播
     */
    @JvmStatic
    fun sendFlagBroadcast(context: Context, name: String, flag: Boolean) {
        val intent = Intent(StringDecryptor.decryptString(byteArrayOf(), 137))
        intent.putExtra(NativeDecoder.decodeString(byteArrayOf(), 103), name)
        intent.putExtra(StringDecryptor.decryptString(byteArrayOf(), 251), flag)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * 发送带组件类名的广播
     */
    @JvmStatic
    fun sendReceiverBroadcast(context: Context) {
        val intent = Intent(NativeDecoder.decodeString(byteArrayOf(), 151))
        intent.putExtra(NativeDecoder.decodeString(byteArrayOf(), 43), 1)
        // Only the receiver's fully qualified class name is sent as a String, not a class
        // reference.
        intent.putExtra(NativeDecoder.decodeString(byteArrayOf(), 244), WakeBroadcastReceiver::class.java.name)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
