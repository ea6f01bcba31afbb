package app.device.permission

import android.content.Context

/** Whether the device allows ad tracking, and the switch for it. */
interface TrackingProvider {
    fun isTrackingAllowed(context: Context): Boolean

    fun setTrackingEnabled(context: Context, enabled: Boolean): Boolean
}
