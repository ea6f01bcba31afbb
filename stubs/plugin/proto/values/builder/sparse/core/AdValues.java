// Stand-in for the ad SDK's value-set helpers (not in the sources): wraps a plugin call's SparseArray as a ValueSet,
// an empty value set, and a receiver function that takes a call and answers nothing.
package plugin.proto.values.builder.sparse.core;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class AdValues {
    public static final Function<SparseArray<Object>, Object> defaultFunction = values -> null;
    public static final ValueSet defaultValues = wrap(null).build();

    public static Builder wrap(SparseArray<Object> values) {
        return new Builder(values);
    }

    public static class Builder {
        private final SparseArray<Object> values;

        Builder(SparseArray<Object> values) {
            this.values = values == null ? new SparseArray<>() : values;
        }

        public ValueSet build() {
            return () -> values;
        }
    }
}
