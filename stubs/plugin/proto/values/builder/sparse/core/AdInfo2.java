package plugin.proto.values.builder.sparse.core;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static Function<SparseArray<Object>,Object> animFlags;
    public static AdInfo2.Builder obtainBuilder() { return null; }
    public static AdInfo2.Builder fromArray(SparseArray<Object> p0) { return null; }

    public static class Builder {
        public PluginValueSet build() { return null; }
    }
}
