package app.debug

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.crypto.AppContextHolder

/** The switches of the hidden debug panel, kept in their own preferences file. */
object DebugSettings {
    private const val PREFS = "debug_settings"
    const val KEY_DEBUG = "debug"
    const val KEY_PIN_DISABLED = "pin_disabled"
    const val KEY_LOAD_SESSION = "load_session"
    const val KEY_TABLET_MODE = "tablet_mode"
    const val KEY_ANDROID_MODE = "android_mode"
    const val KEY_WEB_MODE = "web_mode"
    const val KEY_IOS_MODE = "ios_mode"
    const val KEY_ITEM_RESULT = "item_result"

    @JvmStatic
    fun getInstance(): DebugSettings = this

    private val prefs get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun set(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun isDebug(): Boolean = prefs.getBoolean(KEY_DEBUG, false)

    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isPinDisabled(): Boolean = prefs.getBoolean(KEY_PIN_DISABLED, false)

    @JvmStatic
    fun loadSession(): Boolean = prefs.getBoolean(KEY_LOAD_SESSION, false)

    @JvmStatic
    fun isTabletMode(): Boolean = prefs.getBoolean(KEY_TABLET_MODE, false)

    @JvmStatic
    fun isAndroidMode(): Boolean = prefs.getBoolean(KEY_ANDROID_MODE, false)

    @JvmStatic
    fun isWebMode(): Boolean = prefs.getBoolean(KEY_WEB_MODE, false)

    @JvmStatic
    fun isIosMode(): Boolean = prefs.getBoolean(KEY_IOS_MODE, false)

    /** The item picked in the panel. */
    @JvmStatic
    fun getItemValue(): SelectedItem = SelectedItem

    object SelectedItem {
        /** The picked item's config key ("" when none is picked). */
        fun getItemResultLive(): String = prefs.getString(KEY_ITEM_RESULT, "") ?: ""
    }

    /** The debug flag as the backend's request parameter. */
    fun getDebugValue(): String = if (isDebug()) "1" else "0"

    val androidId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(AppContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
