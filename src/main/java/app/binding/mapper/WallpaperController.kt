/*
 * Tracks whether this app's own live wallpaper is the one currently set and exposes the result as
 * three LiveData flags: status, checking and active. activate and requestWallpaper check the
 * system wallpaper first and, if it isn't set, open a screen for LiveWallpaperService; activate
 * then waits up to five seconds for a status value before clearing the active flag. updateState
 * and refreshWallpaperState write the flags on the main thread. initialize must run before
 * getApplicationContext, and methods that assign .value directly must be called on the main
 * thread.
 */
package app.binding.mapper

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.binding.dependency.EventTracker
import app.module.service.api.router.RouterServices
import app.common.text.StringDecryptor
import app.debug.DebugSettings
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import com.live.wallpaper.service.LiveWallpaperService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object WallpaperController {
    private var _statusLiveData = MutableLiveData<Boolean>()
    val statusLiveData: LiveData<Boolean> get() = _statusLiveData

    private var _checkingLiveData = MutableLiveData<Boolean>()
    val checkingLiveData: LiveData<Boolean> get() = _checkingLiveData

    private var _activeLiveData = MutableLiveData<Boolean>()
    val activeLiveData: LiveData<Boolean> get() = _activeLiveData

    private var application: Application? = null

    private var initialized = AtomicBoolean(false)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetched again from Logger2 on every access rather than cached.
     */
    private val logger: Logger2.TaggedLogger
        get() = Logger2.getTaggedLogger(NativeDecoder.decode(byteArrayOf(), 104))

    fun postChecking(workSet: Boolean, checking: Boolean) {
        // When workSet is false the checking flag is forced to false, whatever checking says.
        if (!workSet) _checkingLiveData.value = false
        else _checkingLiveData.value = checking
    }

    /**
     * Swaps in fresh holders with no value, so the asFlow().first() in activate waits for a new
     * status instead of getting a stale one; observers attached to the old instances see no later
     * updates.
     */
    fun resetLiveData() {
        _activeLiveData = MutableLiveData()
        _statusLiveData = MutableLiveData()
    }

    fun updateState(workSet: Boolean) {
        // MainScope is used because LiveData.value may only be assigned on the main thread.
        MainScope().launch {
            _statusLiveData.value = true
            _checkingLiveData.value = workSet
        }
    }

    fun isWallpaperActive(context: Context): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
        val packageName = context.packageName

        val wallpaperInfo = wallpaperManager.wallpaperInfo
        // A static wallpaper gives null wallpaperInfo, so the comparison is false.
        return wallpaperInfo?.packageName == packageName
    }

    fun initialize(context: Context) {
        // compareAndSet lets only the first call store the application; later calls, even with
        // another context, change nothing.
        if (initialized.compareAndSet(false, true)) {
            application = if (context is Application) context
            else context.applicationContext as Application
        }
    }

    /**
     * Throws a NullPointerException if initialize has not run yet.
     */
    fun getApplicationContext(): Context = application!!

    fun isInitialized(): Boolean = initialized.get()

    fun activate(context: Context) {
        if (isWallpaperActive(context)) {
            logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 157))
            // Direct .value assignment, so activate must be called on the main thread.
            _activeLiveData.value = true

            EventTracker.trackEvent2(
                StringDecryptor.decrypt(byteArrayOf(), 30),
                mapOf(StringDecryptor.decrypt(byteArrayOf(), 141) to NativeDecoder.decode(byteArrayOf(), 203))
            )
        } else {
            resetLiveData()

            val intent = Intent(NativeDecoder.decode(byteArrayOf(), 8)).apply {
                putExtra(
                    StringDecryptor.decrypt(byteArrayOf(), 8),
                    ComponentName(context.packageName, LiveWallpaperService::class.java.name)
                )
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the caller's task.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // A failed launch clears the active flag at once, but the timeout coroutine below
                // is still started.
                _activeLiveData.value = false
                logger.logErrorMessage(StringDecryptor.decrypt(byteArrayOf(), 98) + e.message)
            }

            // Reset the active state if no status arrives within the timeout
            scope.launch {
                // The timeout is 5000 ms; a status arriving within that time returns non-null and
                // leaves the active flag unchanged.
                val result = withTimeoutOrNull(5000) {
                    val status = _statusLiveData.asFlow().first()
                    logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 47) + status)
                    status
                }

                if (result == null) {
                    logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 4))
                    // postValue because this runs on Dispatchers.IO, where setting .value is not
                    // allowed.
                    _activeLiveData.postValue(false)
                }
            }
        }
    }

    fun requestWallpaper(context: Context) {
        // Outside debug settings the request only logs and returns.
        if (!DebugSettings.isEnabled()) {
            logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 30))
            return
        }
        if (isWallpaperActive(context)) {
            logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 133))
            return
        }

        logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 76))

        RouterServices.getNavigationProvider()
            ?.navigate(context, LiveWallpaperService::class.java.name)

        // Navigates a second time five seconds later without rechecking whether the wallpaper
        // became active.
        scope.launch {
            delay(5000)
            RouterServices.getNavigationProvider()
                ?.navigate(context, LiveWallpaperService::class.java.name)
        }
    }

    fun refreshWallpaperState(context: Context) {
        // Unlike activate, this writes the result in every case: active mirrors the system check,
        // while status and checking are both cleared.
        val workSet = isWallpaperActive(context)

        if (workSet) {
            EventTracker.trackEvent2(
                NativeDecoder.decode(byteArrayOf(), 205),
                mapOf(StringDecryptor.decrypt(byteArrayOf(), 148) to NativeDecoder.decode(byteArrayOf(), 67))
            )
        } else {
            EventTracker.trackEvent2(
                NativeDecoder.decode(byteArrayOf(), 18),
                mapOf(NativeDecoder.decode(byteArrayOf(), 47) to StringDecryptor.decrypt(byteArrayOf(), 52))
            )
        }

        logger.logTraceMessage(NativeDecoder.decode(byteArrayOf(), 33) + workSet + "]")

        MainScope().launch {
            _activeLiveData.value = workSet
            _statusLiveData.value = false
            _checkingLiveData.value = false
        }
    }
}
