package shared.proto.values.core.api.impl;

import android.util.SparseArray;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ValueSetBuilder {
    public static app.bridge.values.proto.builder.util.AdInfo2.FromArray fromArray(SparseArray<Object> p0) { return null; }
}
