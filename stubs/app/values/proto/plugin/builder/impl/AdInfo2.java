// Stand-in for the plug-in protocol's value-set builder (not in the sources): keeps the values put into it;
// build() makes no value set here.
package app.values.proto.plugin.builder.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class AdInfo2 {
    private final SparseArray<Object> values = new SparseArray<>();
    public static AdInfo2 create() { return new AdInfo2(); }
    public void putObject(int key, org.json.JSONObject value) { values.put(key, value); }
    public void putString(int key, java.lang.String value) { values.put(key, value); }
    public void putFlag(int key, boolean value) { values.put(key, value); }
    public void putInt(int key, int value) { values.put(key, value); }
    public PluginValueSet build() { return null; }
}
