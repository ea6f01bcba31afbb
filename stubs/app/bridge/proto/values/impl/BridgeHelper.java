package app.bridge.proto.values.impl;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class BridgeHelper {
    public static Bridge DEFAULT_BRIDGE;
    public static BridgeHelper.Wrap wrap(SparseArray<Object> p0) { return null; }

    public static class Wrap {
        public ValueSet build() { return null; }
        public ValueSet toValueSet() { return null; }
    }
}
