// Stand-in for the ad SDK's shared value-set builder (not in the sources): a ValueSet over a new or given SparseArray.
package shared.bridge.values.builder.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetBuilder {
    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) { this.values = values; }

    public static ValueSetBuilder create() { return new ValueSetBuilder(new SparseArray<>()); }

    public static ValueSetBuilder from(SparseArray<Object> values) {
        return new ValueSetBuilder(values == null ? new SparseArray<>() : values);
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public static ValueSetBuilder builder() { return create(); }

    public ValueSetBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() { return () -> values; }
}
