/*
 * A BroadcastReceiver that turns matching broadcasts into new values on a MutableStateFlow. A
 * coroutine started in init debounces these values by 500 ms. It then refreshes the
 * WallpaperController state and compares the package of the current live wallpaper with the app's
 * package. Depending on the result, it reports one of two events to EventTracker.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.binding.dependency.EventTracker
import app.binding.mapper.WallpaperController
import app.common.text.StringDecryptor
import app.flow.cancel.launchInContext
import app.logging.Logger2
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class WallpaperChangeReceiver : BroadcastReceiver() {
    /**
     * A collector receives the initial "" at once, so after 500 ms with no broadcast the check
     * still runs once.
     */
    val flow = MutableStateFlow("")

    init {
        // Bursts of change broadcasts are debounced before the live wallpaper state is checked
        launchInContext {
            // collectLatest cancels a check that is still running when a newer value passes the
            // debounce.
            flow.debounce(500).collectLatest {
                WallpaperController.refreshWallpaperState(AppContext.getApplication())
                val wallpaperInfo =
                    WallpaperManager.getInstance(AppContext.getApplication()).wallpaperInfo
                // wallpaperInfo is null for a static wallpaper, so that case takes the else
                // branch.
                if (wallpaperInfo?.packageName == AppContext.getApplication().packageName) {
                    EventTracker.onError(
                        StringDecryptor.decryptString(
                            byteArrayOf(),
                            138
                        )
                    )
                } else {
                    EventTracker.onError(
                        NativeDecoder.decodeString(
                            byteArrayOf(),
                            103
                        )
                    )
                }
            }
        }
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        val action = intent?.action
        // The hashCode comparison is a cheap filter that runs before the decrypted string is built
        // and compared, and both must match.
        if (action != null && action.hashCode() == -1645270254 && action == StringDecryptor.decryptString(
                byteArrayOf(),
                20
            )
        ) {
            Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 167))
            // StateFlow drops a value equal to the current one, so a fresh random string makes
            // each broadcast count, unless two random values happen to coincide.
            flow.tryEmit(Random.nextInt().toString())
        }
    }
}
