/*
 * Shows a settings screen with one switch and a list of rows whose texts are loaded
 * asynchronously. createBinding inflates the layout and wires the switch, and getRecyclerView
 * reads binding, so it is valid only after createBinding has run. loadItems builds the rows; each
 * SourcedItem reads ConfigStore.configSource, picks its value via loadSource and formats it,
 * returning fixed fallback texts when either is missing. The switch state lives in AppPrefs, read
 * when bound and written on every toggle.
 */
package app.assets.picker

import ads.config.HomeAdConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.analytics.model.AppConfig
import app.analytics.model.ConfigStore
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.config.refresh.AppPrefs
import app.timesync.TimeSync
import app.ui.binding.SettingsBinding
import com.Oo.o.Oo.NativeDecoder
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : RecyclerListFragment() {

    companion object {
        @JvmStatic
        fun create(): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Set in createBinding; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        binding = SettingsBinding.inflate(inflater, parent, false)
        bindSwitch()
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * The order of the addItem calls sets the row order: foreground state, home config value, then
     * wall timestamp.
     */
    override suspend fun loadItems(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>(2)
        addItem(list, ClockItem())
        addItem(list, ValueItem())
        addItem(list, DateItem())
        return list
    }

    private fun onSwitchChanged(view: CompoundButton, checked: Boolean) {
        AppPrefs.setFlagOne(checked)
    }

    fun bindSwitch() {
        // The state is set before the listener is attached, so restoring the saved value does not
        // write it back to AppPrefs.
        binding.switchView.isChecked = AppPrefs.isFlagOne()
        binding.switchView.setOnCheckedChangeListener { view, checked -> onSwitchChanged(view, checked) }
    }

    class ClockItem : ConfigItem(StringDecryptor.decrypt(byteArrayOf(), 89)) {
        override suspend fun formatValue(config: AppConfig, value: HomeAdConfig): CharSequence =
            "${SdkInitializer.isForeground()}"
    }

    class ValueItem : ConfigItem(NativeDecoder.decode(byteArrayOf(), 143)) {
        override suspend fun formatValue(config: AppConfig, value: HomeAdConfig): CharSequence =
            "${value.getValue()}"
    }

    class DateItem : ConfigItem(NativeDecoder.decode(byteArrayOf(), 160)) {
        fun formatDate(time: Long): String =
            SimpleDateFormat(StringDecryptor.decrypt(byteArrayOf(), 112)).format(Date(time))

        override suspend fun formatValue(config: AppConfig, value: HomeAdConfig): CharSequence {
            // A missing wall timestamp shows the literal text null rather than a loadText
            // fallback, because by this point a home config was already found.
            val ts = TimeSync.getInstance().wallTimestamp ?: return "null"
            return ts.toString()
        }
    }

    // Items whose source is the home config of the current app config
    abstract class ConfigItem(title: CharSequence) : SourcedItem<HomeAdConfig>(title) {
        /**
         * Rows built on this class show a fallback text when the config has no homeCfg.
         */
        override fun loadSource(config: AppConfig): HomeAdConfig? = config.homeCfg
    }

    abstract class SourcedItem<F>(title: CharSequence) : AsyncListItem(title) {
        abstract fun loadSource(config: AppConfig): F?
        abstract suspend fun formatValue(config: AppConfig, value: F): CharSequence

        // Falls back to fixed texts when no config or no source value is available
        override suspend fun loadText(): CharSequence {
            val config = ConfigStore.configSource
                ?: return StringDecryptor.decrypt(byteArrayOf(), 190)
            val value = loadSource(config)
                ?: return NativeDecoder.decode(byteArrayOf(), 169)
            return formatValue(config, value)
        }
    }

}
