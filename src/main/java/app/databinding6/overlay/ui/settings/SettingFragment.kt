/*
 * Builds the settings screen from R.xml.setting_preferences and wires two switches and two
 * checkboxes found by decoded keys. Each switch's shown state is derived, not stored: it is
 * checked only while the timestamp saved in KeyValueStore lies within 24 hours of now. Clicking a
 * switch writes the current time or 0 back to that timestamp, so a switch turned on reads as on
 * for one day and then shows off the next time the screen is built. Checkbox clicks go to
 * onPreferenceClick, which navigates with navigateWithExtra depending on the clicked key.
 */
package app.databinding6.overlay.ui.settings

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.binding.dependency.EventTracker
import app.common.text.StringDecryptor
import app.prefs.KeyValueStore
import app.permission.flow.navigateWithExtra
import com.alibaba.android.arouter.facade.annotation.Route
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@Route(path = "/open/fragment/setting")
class SettingFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener {

    /**
     * Each of these keys is decoded again on every access rather than cached.
     */
    private val hourlyKey
        get() = NativeDecoder.decodeString(byteArrayOf(),19)
    private val dailyKey
        get() = StringDecryptor.decryptString(byteArrayOf(),22)
    private val checkKey
        get() = NativeDecoder.decodeString(byteArrayOf(),22)
    private val switchKey
        get() = NativeDecoder.decodeString(byteArrayOf(),166)

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title = NativeDecoder.decodeString(byteArrayOf(),78)

        // Reports to EventTracker every time the host activity is created, including after
        // recreation.
        EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(),16))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.setting_preferences)

        // findPreference gives null when the inflated XML has no preference with this key, so
        // every step for that control is skipped; the XML must be added first.
        val hourlySwitch: SwitchPreferenceCompat? = findPreference(switchKey)
        // Example: a timestamp saved 10 hours ago gives 36,000,000 ms, under the 86,400,000 ms
        // limit, so the switch shows checked; a stored 0 gives the full current epoch time and
        // shows unchecked. abs also accepts a timestamp up to 24 hours ahead of the clock.
        if (hourlySwitch != null) {
            //保持开关状态:是否开启
            hourlySwitch.isChecked = (abs(System.currentTimeMillis() - KeyValueStore.instance.hourlySwitchTime) <= TimeUnit.HOURS.toMillis(
                24
            ))
        }
        // Preference runs its own toggle before calling this listener, so the handler sees the new
        // isChecked value.
        hourlySwitch?.setOnPreferenceClickListener { preference: Preference? ->
            onHourlySwitchClick(
                hourlySwitch,
                preference
            )
        }

        // Both checkboxes share this fragment's onPreferenceClick, which tells them apart by key.
        val hourlyCheck: CheckBoxPreference? = findPreference(checkKey)
        hourlyCheck?.onPreferenceClickListener = this


        val dailySwitch: SwitchPreferenceCompat? = findPreference(dailyKey)
        if (dailySwitch != null) {
            dailySwitch.isChecked = abs(System.currentTimeMillis() - KeyValueStore.instance.dailySwitchTime) <= TimeUnit.HOURS.toMillis(24)
        }
        dailySwitch?.setOnPreferenceClickListener { preference: Preference? ->
            onDailySwitchClick(dailySwitch, preference)
        }

        val dailyCheck: CheckBoxPreference? = findPreference(hourlyKey)
        dailyCheck?.onPreferenceClickListener = this
    }


    /**
     * A null preference or a key matching neither decoded string does nothing.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        when (preference?.key) {

            NativeDecoder.decodeString(byteArrayOf(),15) ->
                context?.navigateWithExtra(
                    StringDecryptor.decryptString(byteArrayOf(),210),
                    StringDecryptor.decryptString(byteArrayOf(),158))
            StringDecryptor.decryptString(byteArrayOf(),219) ->
                context?.navigateWithExtra(
                    StringDecryptor.decryptString(byteArrayOf(),98),
                    NativeDecoder.decodeString(byteArrayOf(),77))
        }
        // Returning false leaves the click unmarked as handled, so the checkbox keeps its default
        // toggle behavior.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val TAG = NativeDecoder.decodeString(byteArrayOf(),159)

        @JvmStatic
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }

        // dailySwitch 的点击事件：开启时记录当前时间，关闭时清零
        private fun onDailySwitchClick(dailySwitch: SwitchPreferenceCompat?, preference: Preference?): Boolean {
            // isChecked already holds the state after the toggle, so true means the user just
            // turned the switch on.
            if (dailySwitch?.isChecked == true) {
                KeyValueStore.instance.dailySwitchTime =  System.currentTimeMillis()
                EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(),217))
            } else {
                KeyValueStore.instance.dailySwitchTime = 0L
                EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(),167))
            }
            // Returns false so the default click handling still applies.
            return false
        }

        // hourlySwitch 的点击事件：开启时记录当前时间，关闭时清零
        private fun onHourlySwitchClick(hourlySwitch: SwitchPreferenceCompat?, preference: Preference?): Boolean {
            if (hourlySwitch?.isChecked == true) {
                KeyValueStore.instance.hourlySwitchTime =  System.currentTimeMillis()
                EventTracker.onError(NativeDecoder.decodeString(byteArrayOf(),181))
            } else {
                KeyValueStore.instance.hourlySwitchTime= 0L
                EventTracker.onError(StringDecryptor.decryptString(byteArrayOf(),142))
            }
            return false
        }
    }
}
