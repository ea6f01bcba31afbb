package app.ovstore.bridge

import androidx.fragment.app.FragmentActivity

/** A screen that hands out the activity it runs in. */
interface SettingsHost {
    val hostActivity: FragmentActivity
}
