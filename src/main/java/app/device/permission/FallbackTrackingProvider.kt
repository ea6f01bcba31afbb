/*
 * Reports tracking as never allowed and every change as failed, without touching the device.
 */
package app.device.permission

import android.content.Context

class FallbackTrackingProvider : TrackingProvider {

    override fun isTrackingAllowed(context: Context): Boolean = false

    override fun setTrackingEnabled(context: Context, enabled: Boolean): Boolean = false
}
