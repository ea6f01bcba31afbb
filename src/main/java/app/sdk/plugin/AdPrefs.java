package app.sdk.plugin;

/** A module slot of the plugin host: loads the ad preferences when the ad hub attaches. */
public interface AdPrefs {
    void load();
}
