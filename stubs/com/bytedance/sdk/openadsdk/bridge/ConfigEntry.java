package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ConfigEntry {
    public ConfigEntry() {}
    public ConfigEntry(SparseArray<Object> p0) {}
    public ConfigEntry.Params params() { return null; }
    public PluginValueSet getValueSet() { return null; }
    public boolean isEnabled() { return false; }

    public static class Params {
        public JSONObject objectValue(int p0, Class<JSONObject> p1) { return null; }
    }
}
