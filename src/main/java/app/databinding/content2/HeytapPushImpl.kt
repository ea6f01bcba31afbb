/*
 * Adapts the HeytapPushManager SDK to the PushProvider interface under the HEYTAP channel. init
 * stores the context and starts the SDK, swallowing any exception the SDK throws.
 * requestNotificationPermission depends on that stored context, so init must run first; otherwise
 * it only logs a warning and returns.
 */
package app.databinding.content2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.push.registry.PushChannels
import app.push.registry.PushProvider
import com.Oo.o.Oo.NativeDecoder
import com.heytap.mcssdk.PushService
import com.heytap.msp.push.HeytapPushManager

class HeytapPushImpl : PushProvider {

    private var context: Context? = null

    companion object Factory {

        private val tag = StringDecryptor.decryptString(byteArrayOf(), 13)

    }

    override fun getChannel(): PushChannels {

        return PushChannels.HEYTAP

    }

    override fun init(context: Context, isDebug: Boolean) {

        this.context = context

        try {

            HeytapPushManager.init(context, isDebug)

        } catch (_: Exception) { }

    }

    override fun requestNotificationPermission() {

        val context = this.context

        if (context == null) {

            Logger2.logWarningLegacy(StringDecryptor.decryptString(byteArrayOf(), 73),
                NativeDecoder.decodeString(byteArrayOf(), 94))

            return

        }

        // From API level S_V2 upward the method logs and returns without asking the SDK for
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {

            Logger2.logDebugLegacy(NativeDecoder.decodeString(byteArrayOf(), 155),
                NativeDecoder.decodeString(byteArrayOf(), 113))

            return

        }

        // The SDK prompt is requested only while the checked permission is not granted, so calls
        // made after a grant do nothing.
        if (ContextCompat.checkSelfPermission(context, NativeDecoder.decodeString(byteArrayOf(), 152)) != PackageManager.PERMISSION_GRANTED) {

            PushService.getInstance().requestNotificationPermission()

        }

    }

}
