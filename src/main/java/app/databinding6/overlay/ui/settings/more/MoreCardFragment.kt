/*
 * Shows one switch from R.xml.more_card_preferences that mirrors the stored
 * KeyValueStore.cardEnabled flag. On creation, the switch is set from the flag; each click writes
 * the switch's new state back and reports an event naming which way it went.
 */
package app.databinding6.overlay.ui.settings.more

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.binding.dependency.EventTracker
import app.common.text.StringDecryptor
import app.prefs.KeyValueStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

@Route(path = "/open/fragment/setting/more_card")
class MoreCardFragment : PreferenceFragmentCompat() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title = NativeDecoder.decodeString(byteArrayOf(),89)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.more_card_preferences)
        // If the XML has no preference with this decoded key, the switch is neither restored nor
        // wired.
        val hourlySwitch: SwitchPreferenceCompat? = findPreference(NativeDecoder.decodeString(byteArrayOf(),62))

        if (hourlySwitch != null) {
            hourlySwitch.isChecked = KeyValueStore.instance.cardEnabled

            // The listener runs after the switch has toggled, so onSwitchChanged reads the new
            // state.
            hourlySwitch.setOnPreferenceClickListener { preference: Preference? ->
                onSwitchChanged(hourlySwitch, preference) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(),125)

        @JvmStatic
        fun newInstance(): MoreCardFragment {
            return MoreCardFragment()
        }

        // 开关点击时保存选中状态并上报事件
        private fun onSwitchChanged(hourlySwitch: SwitchPreferenceCompat, preference: Preference?): Boolean {
            // Saves exactly what the switch now shows, so the stored flag and the screen agree
            // after every click.
            val isChecked = hourlySwitch.isChecked
            KeyValueStore.instance.cardEnabled = isChecked

            if (isChecked) {
                EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(),23))
            } else {
                EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(),95))
            }
            // Returning false lets the default click handling continue.
            return false
        }
    }
}
