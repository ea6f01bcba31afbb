package plugin.proto.values.builder.sparse.core;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import java.util.function.Function;

/**
 * Stand-in for the ad SDK's plugin value-set builder (its code is not in the sources): builds a plugin ValueSet over
 * a new or given SparseArray; animFlags is the receiver used when the host gave none (takes a call, answers nothing).
 */
public class AdInfo2 {
    public static final Function<SparseArray<Object>, Object> animFlags = values -> null;

    public static AdInfo2.Builder obtainBuilder() { return new Builder(new SparseArray<>()); }
    public static AdInfo2.Builder fromArray(SparseArray<Object> values) { return new Builder(values == null ? new SparseArray<>() : values); }

    public static class Builder {
        private final SparseArray<Object> values;

        Builder(SparseArray<Object> values) { this.values = values; }

        public PluginValueSet build() { return () -> values; }
    }
}
