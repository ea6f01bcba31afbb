/*
 * Dispatches plugin requests that arrive as a SparseArray through apply. handleCall wraps the
 * array in a ValueSet, reads an operation code from key -99999987 and usually a plugin package
 * name from key 0, then forwards the request to Zeus or PluginManager. Operations that read plugin
 * metadata go through findPlugin and answer null when no plugin is found. One shared instance is
 * obtained through getInstance.
 */
package com.bytedance.sdk.openadsdk.api.plugin.proxy;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginManager;

import java.util.function.Function;

import shared.bridge.values.builder.impl.ValueSetBuilder;
import app.common.text.StringDecryptor;

public final class PluginCallHandler implements Function {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile PluginCallHandler instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static PluginCallHandler getInstance() {
        if (instance == null) {
            synchronized (PluginCallHandler.class) {
                if (instance == null) { instance = new PluginCallHandler(); }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object param) {
        // The caller must pass a SparseArray; any other type fails this cast with a
        // ClassCastException.
        SparseArray<Object> array = (SparseArray<Object>) param;
        return handleCall(array);
    }

    /**
     * Returns null when there is no ValueSet or no non-empty name under key 0, so callers test a
     * single result.
     */
    private Plugin findPlugin(ValueSet v) {
        if (v == null) {
            return null;
        }
        String pn = v.stringValue(0);
        if (TextUtils.isEmpty(pn)) {
            return null;
        }
        return Zeus.getPlugin(pn);
    }

    public Object handleCall(SparseArray<Object> args) {
        if (args == null) { return null; }
        ValueSet v = ValueSetBuilder.from(args).build();
        // Codes 6 and 105 ask the same query, and so do 7 and 104.
        switch (v.intValue(-99999987)) {
            case 4:
                return Zeus.getPlugin(v.stringValue(0)).mClassLoader;
            case 5:
                return Zeus.loadPlugin(v.stringValue(0));
            case 6:
            case 105:
                return Zeus.isPluginInstalled(v.stringValue(0));
            case 7:
            case 104:
                return Zeus.isPluginLoaded(v.stringValue(0));
            case 8:
                // PluginManager's own info is tried first, then its fallback. If both are empty or
                // the name is blank, a fixed string from StringDecryptor is returned rather than
                // an empty one.
                String pn = v.stringValue(0);
                String info;
                if (!TextUtils.isEmpty(pn)) {
                    info = PluginManager.getPluginInfo(pn);
                    if (TextUtils.isEmpty(info)) { info = PluginManager.getFallbackPluginInfo(pn); }
                } else {
                    info = "";
                }
                return TextUtils.isEmpty(info) ? StringDecryptor.decryptString(new byte[] { }, 15) : info;
            case 13:
                Plugin p = findPlugin(v);
                if (p != null) {
                    return p.getJsonConfig();
                }
                // without a plugin config, answer like the -99999986 request
            case -99999986:
                // The reply is a new SparseArray with a single entry, 4 under key 10000; case 13
                // also arrives here when findPlugin finds no plugin.
                ValueSetBuilder builder = ValueSetBuilder.create();
                builder.putInt(10000, 4);
                return builder.build().sparseArray();
            case 100:
                // The uninstall outcome is not reported; this code always answers null.
                Zeus.unInstallPlugin(v.stringValue(0));
                return null;
            case 101:
                Plugin p2 = findPlugin(v);
                if (p2 != null) {
                    return p2.getApiVersionCode();
                }
                return null;
            case 102:
                Plugin p3 = findPlugin(v);
                if (p3 != null) {
                    return p3.getInternalVersionCode();
                }
                return null;
            case 103:
                Plugin p4 = findPlugin(v);
                if (p4 != null) {
                    return p4.getVersion();
                }
                return null;
            case 106:
                // The listener is read from key 0 and registered with the PluginManager bound to
                // the app context; a missing listener is ignored.
                TTPluginListener pl = v.objectValue(0, TTPluginListener.class);
                if (pl != null) {
                    PluginManager.getInstance(TTAppContextHolder.getContext()).addPluginListener(pl);
                }
            // Case 106 falls through to here, so registering a listener also answers null, as does
            // any unknown code.
            default:
                return null;
        }
    }
}
