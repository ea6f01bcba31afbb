// Stand-in for the plug-in protocol's value-set adapter (not in the sources): wraps a value array.
package vendor.plugin.value.sparse.adapter.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class ValueSetBuilder {
    private final SparseArray values;
    private ValueSetBuilder(SparseArray values) { this.values = values; }
    public static ValueSetBuilder of(SparseArray values) { return new ValueSetBuilder(values); }
    public PluginValueSet build() { return null; }
}
