package app.databinding.mapper.layout

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.rkwh.ztztzs.R
import app.binding.PinWidgetManager
import app.common.text.StringDecryptor
import app.crypto.AppContextHolder
import app.logging.Logger2
import app.binding.widget.BaseWidgetProvider
import app.screenstate.timer.DeviceStateChecker
import com.Oo.o.Oo.NativeDecoder

internal abstract class AbstractRestartIntent : BaseWidgetProvider() {

    /** The source's icon. */
    abstract fun getImageResId(): Int

    // The widget shows the source's icon; a tap restarts the app (createPendingIntent).
    override fun createRemoteViews(context: Context): RemoteViews =
        RemoteViews(context.packageName, R.layout.icon_widget).apply {
            setImageViewResource(R.id.widget_icon, getImageResId())
            createPendingIntent(context)?.let { setOnClickPendingIntent(R.id.widget_icon, it) }
        }

    override fun createPendingIntent(context: Context): PendingIntent? {
 val cls = DeviceStateChecker.ClassResolver.resolve(AppContextHolder.getContext()) ?: run {
            Logger2.logWarningLegacy(
                widgetKey,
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
                providerName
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
