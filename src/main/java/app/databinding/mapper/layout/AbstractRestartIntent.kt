package app.databinding.mapper.layout

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.binding.PinWidgetManager
import app.common.text.StringDecryptor
import app.holder.AppManager
import app.logging.Logger2
import app.notification.view.BaseWidgetProvider
import app.screenstate.timer.DeviceStateChecker
import com.Oo.o.Oo.NativeDecoder

internal abstract class AbstractRestartIntent : BaseWidgetProvider() {

    override fun createPendingIntent(context: Context): PendingIntent? {
 val cls = DeviceStateChecker.ClassResolver.resolve(AppManager.context) ?: run {
            Logger2.logWarningLegacy(
                itemValue,
                NativeDecoder.decodeString(byteArrayOf(), 85)
            )
            return null
        }

        val targetIntent = Intent(context, cls).apply {
            putExtra(
                StringDecryptor.decryptString(byteArrayOf(), 82),
                ""
            )
            putExtra(
                NativeDecoder.decodeString(byteArrayOf(), 6),
                StringDecryptor.decryptString(byteArrayOf(), 168)
            )
            putExtra(
                NativeDecoder.decodeString(byteArrayOf(), 41),
                StringDecryptor.decryptString(byteArrayOf(), 19)
            )
            putExtra(
                NativeDecoder.decodeString(byteArrayOf(), 57),
                itemResultLive
            )
            setPackage(context.packageName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        return PendingIntent.getActivity(
            context,
            PinWidgetManager.sharedInstance.nextRequestCode(),
            targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
