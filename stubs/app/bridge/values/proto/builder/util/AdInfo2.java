package app.bridge.values.proto.builder.util;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static AdInfo2.FromArray fromArray(SparseArray<Object> p0) { return null; }

    public static class FromArray {
        public PluginValueSet toValueSet() { return null; }
        public ValueSet build() { return null; }
    }
}
