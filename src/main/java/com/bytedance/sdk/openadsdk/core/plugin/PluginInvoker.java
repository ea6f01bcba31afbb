/*
 * Sends an event id and its arguments to a Function over a SparseArray. A call for event 8001 is
 * dropped when the boolean under key -999903 is set and a listener is present. Otherwise the
 * arguments are packed with the event id as method id and Void as return type. When VersionChecker
 * accepts SdkVersion.current they are copied into the builder directly; otherwise they are nested.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.valueset.compat.VersionChecker;

import java.util.function.Function;

import runtime.plugin.values.sparse.array.adapter.AdInfo2;

public class PluginInvoker {
    private final Function<SparseArray<Object>, Object> function;
    private PluginListener listener;

    public PluginInvoker(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }

    public void invoke(int eventId, SparseArray<Object> args) {
        // Read before the function check, so the args must always be wrappable by AdInfo2, even
        // when nothing is invoked.
        boolean isCtxNull = AdInfo2.from(args).valueSet().booleanValue(-999903);
        
        if (isCtxNull && eventId == 8001 && listener != null) {
            return;
        }

        if (function != null) {
            SparseArray<Object> params;
            boolean v2Available = VersionChecker.isSupported(SdkVersion.current);
            
            if (v2Available) {
                params = ValueSetBuilder.from(args)
                    .methodId(eventId)
                    .returnType(Void.class)
                    .build();
            } else {
                // Older hosts receive the original arguments nested under a single key
                params = ValueSetBuilder.create()
                    .methodId(eventId)
                    .returnType(Void.class)
                    .put(-99999979, args)
                    .build();
            }
            
            // The result is discarded; with a null function the event is silently ignored.
            function.apply(params);
        }
    }

}
