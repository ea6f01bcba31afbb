package app.assets.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.refresh.AppPrefs

/**
 * The debug panel's view model: the panel's enabled switch, read from and saved to the flag the panel's
 * settings page (SettingsFragment) switches.
 */
class SettingsViewModel : ViewModel() {
    val enabled = MutableLiveData<Boolean>()

    fun refreshEnabledState() {
        enabled.value = AppPrefs.isFlagOne()
    }

    fun persistEnabled() {
        AppPrefs.setFlagOne(enabled.value == true)
    }
}
