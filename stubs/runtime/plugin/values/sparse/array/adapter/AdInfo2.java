package runtime.plugin.values.sparse.array.adapter;

import android.util.SparseArray;
import app.bridge.proto.value.builder.impl.ValueSetBuilder;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static ValueSetBuilder.From from(SparseArray<Object> p0) { return null; }
}
