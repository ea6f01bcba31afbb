package app.config.facade;

import com.deviceinfo.DeviceInfo;

/** The app's packaged settings by key (config file names, switches): the stored value, else the manifest's. */
public final class ConfigFacade {
    private static final ConfigFacade SHARED = new ConfigFacade();

    private ConfigFacade() {
    }

    public static ConfigFacade getShared() {
        return SHARED;
    }

    public static ConfigFacade getInstance() {
        return SHARED;
    }

    public String getString(String key) {
        return DeviceInfo.queryAppValue(key, "");
    }
}
