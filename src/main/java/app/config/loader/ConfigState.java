package app.config.loader;

import java.util.HashMap;

/** The params of the ad that the hub opens last (saved before each show). */
public final class ConfigState {
    public static volatile HashMap<String, String> params = new HashMap<>();

    private ConfigState() {
    }

    public static void saveParams(HashMap<String, String> params) {
        ConfigState.params = params;
    }
}
