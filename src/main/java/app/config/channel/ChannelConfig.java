/*
 * Reads two notice settings through ConfigFacade under fixed keys and turns the count text into an
 * int.
 */
package app.config.channel;

import android.text.TextUtils;

import app.config.facade.ConfigFacade;

/** The channel's packaged settings that the notice reads: its display count and its external label. */
public final class ChannelConfig {
    public static final String KEY_MAX_COUNT = "notice_max_count";
    public static final String KEY_EXTRA_INFO = "notice_channel_label";
    private static final ChannelConfig INSTANCE = new ChannelConfig();

    private ChannelConfig() {
    }

    public static ChannelConfig obtainInstance() {
        return INSTANCE;
    }

    public int getMaxCount() {
        String value = ConfigFacade.getInstance().getString(KEY_MAX_COUNT);
        try {
            // An empty or non-numeric value gives 0. For example, "5" gives 5 and "5x" gives 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getExtraInfo() {
        // The value is returned as stored, and it is empty when the key has no value.
        return ConfigFacade.getInstance().getString(KEY_EXTRA_INFO);
    }
}
