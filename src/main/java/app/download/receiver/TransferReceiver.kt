/*
 * Receives broadcasts for a few actions, registered on the application context, and logs or
 * forwards the long extra each one carries. register and unregister flip an AtomicBoolean, so
 * repeated calls register or unregister the receiver just once. onReceive compares the intent
 * action against decoded strings. For one action it logs a positive token and passes it to
 * WallpaperChangeReceiver; for another it only logs a positive value.
 */
package app.download.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean

internal class TransferReceiver(context: Context) : BroadcastReceiver() {
    private val appContext: Context = context.applicationContext
    private val registered = AtomicBoolean(false)

    fun register() {
        // compareAndSet lets only one of several repeated or concurrent calls register; unregister
        // acts only while the flag is true.
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter().apply {
                addAction(StringDecryptor.decryptString(byteArrayOf(), 240))
                addAction(StringDecryptor.decryptString(byteArrayOf(), 52))
            }
            appContext.registerReceiver(this, filter)
        }
    }

    fun unregister() {
        if (registered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        when (intent.action) {
            StringDecryptor.decryptString(byteArrayOf(), 88) -> {
                val refreshedToken = intent.getLongExtra(StringDecryptor.decryptString(byteArrayOf(), 152), -1L)
                // The -1 default stands for a missing extra, so a missing, zero or negative value
                // is ignored.
                if (refreshedToken > 0) {
                    manager.logTraceMessage(NativeDecoder.decodeString(byteArrayOf(), 35) + refreshedToken)
                    // The same token goes in as the first argument and, through
                    // resolveWallpaperId, supplies the second.
                    WallpaperChangeReceiver.onWallpaperChanged(
                        refreshedToken,
                        WallpaperChangeReceiver.resolveWallpaperId(refreshedToken)
                    )
                }
            }

            StringDecryptor.decryptString(byteArrayOf(), 133) -> {
                val sessionTime = intent.getLongExtra(StringDecryptor.decryptString(byteArrayOf(), 140), -1L)
                if (sessionTime > 0) {
                    manager.logInfoMessage(StringDecryptor.decryptString(byteArrayOf(), 142) + sessionTime)
                }
            }

            // 该动作无需处理
            StringDecryptor.decryptString(byteArrayOf(), 98) -> {}
        }
    }

    /**
     * The getter calls Logger2.getTaggedLogger on every access instead of keeping the result.
     */
    val manager
        get() = Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 218))
}
