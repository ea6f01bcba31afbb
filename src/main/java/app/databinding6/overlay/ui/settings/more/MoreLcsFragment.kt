/*
 * Shows one switch from R.xml.more_lcs_preferences that mirrors the stored
 * KeyValueStore.lcsEnabled flag. When the screen is built, the switch takes the flag's value; each
 * click stores the switch's new state and reports a distinct event for on and for off.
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

@Route(path = "/open/fragment/setting/more_lcs")
class MoreLcsFragment : PreferenceFragmentCompat() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title = NativeDecoder.decodeString(byteArrayOf(),101)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.more_lcs_preferences)

        // A missing key in the XML leaves the switch null, and then nothing is restored or wired.
        val dailySwitch: SwitchPreferenceCompat? = findPreference(StringDecryptor.decryptString(byteArrayOf(),196))
        if (dailySwitch != null) {
            dailySwitch.isChecked = KeyValueStore.instance.lcsEnabled

            // The listener fires after the switch has already toggled, so the handler sees the new
            // value.
            dailySwitch.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference: Preference? ->
                onSwitchChanged(dailySwitch, preference) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val TAG = StringDecryptor.decryptString(byteArrayOf(),251)

        @JvmStatic
        fun newInstance(): MoreLcsFragment {
            return MoreLcsFragment()
        }

        // 开关点击时保存选中状态并上报事件
        private fun onSwitchChanged(switchB: SwitchPreferenceCompat, preference: Preference?): Boolean {
            // The flag is written on every click, so a later build of this screen restores the
            // last state the user chose.
            val isChecked = switchB.isChecked
            KeyValueStore.instance.lcsEnabled = isChecked

            if (isChecked) {
                EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(),251))
            } else {
                EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(),104))
            }
            // Returning false leaves the click unmarked as handled.
            return false
        }
    }
}
