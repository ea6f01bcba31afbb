package app.async.session

import android.content.Context
import app.common.text.StringDecryptor
import app.event.listener.ObjectListener
import app.logging.Logger2
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Receives web scroll callback payloads and updates the SessionTracker flags.
 */
@Route(path = "/proxy/web/scroll/callback")
class ActivityHost : ObjectListener {

    override fun onEvent(event: Any) {
        // Safe cast to String
        val jsonPayload = event as? String ?: return

        if (jsonPayload.isEmpty()) return

        when {
            jsonPayload.contains(StringDecryptor.decryptString(byteArrayOf(), 176)) -> {
                Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 237))
                SessionTracker.setCachedEnabled(true)
            }
            jsonPayload.contains(StringDecryptor.decryptString(byteArrayOf(), 162)) -> {
                Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 239))
                SessionTracker.setCachedVisible(true)
            }
        }
    }

    override fun init(context: Context) {
    }
}
