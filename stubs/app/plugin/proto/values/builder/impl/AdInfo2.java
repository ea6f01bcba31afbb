package app.plugin.proto.values.builder.impl;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static AdInfo2 from(Object p0) { return null; }
    public void put(int p0, Object p1) {}
    public PluginValueSet build() { return null; }
}
