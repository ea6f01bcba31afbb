package app.values.set.builder.core.impl;

import android.util.SparseArray;
import app.bridge.proto.values.impl.BridgeHelper;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ValueSetHelper {
    public static ValueSet EMPTY;
    public static BridgeHelper.Wrap wrap(SparseArray<Object> p0) { return null; }
}
