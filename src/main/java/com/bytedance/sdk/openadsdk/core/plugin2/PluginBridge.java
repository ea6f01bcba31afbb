/*
 * Sends a context event to the plugin service and routes the reply back to the subclass.
 * Subclasses decide whether sending is on, build the context JSON, and receive the reply as a
 * DeviceReport. Nothing is sent when the bridge is disabled or the service is missing or not
 * ready.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.plugin.PluginFunction;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class PluginBridge {
    public PluginBridge() {
    }

    public abstract boolean isEnabled();

    public abstract void onPluginResult(int type, DeviceReport event);

    public abstract JSONObject buildContextJson(Context context);

    public void sendPluginRequest(Context context) {
        if (this.isEnabled()) {
            PluginService service = AutoService.load(PluginService.class);
            if (service != null && service.isReady()) {
                JSONObject contextJson = this.buildContextJson(context);
                service.sendEvent(StringDecryptor.decryptString(new byte[]{}, 137), contextJson, new PluginFunction() {
                    @Override
                    public <T> T applyFunction(int type, PluginValueSet values, Class<T> resultType) {
                        // The reply's argument array sits in the -99999979 slot. It is reported
                        // together with the same context JSON that was sent, before the subclass
                        // sees it.
                        SparseArray args = values.objectValue(-99999979, SparseArray.class);
                        // The instance returned here is unused; reporting goes through the static
                        // method below.
                        EventReporter.getInstance();
                        EventReporter.reportPluginValues(args, contextJson);
                        DeviceReport event = new DeviceReport(args, type);
                        PluginBridge.this.onPluginResult(type, event);
                        return null;
                    }
                });
            }
        }
    }
}
