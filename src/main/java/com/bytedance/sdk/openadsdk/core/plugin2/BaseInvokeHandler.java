/*
 * Base callback handed to the plugin service. applyFunction unpacks the argument array, and
 * dispatchCall routes it by call type to a method that builds a PluginValueSet reply. Types 1, 3
 * and 4 answer with the app id, the extra JSON or the launch time. Types 6, 8 and 9 go to hook
 * methods that return null unless a subclass overrides them, as AdReportHelper does for 9. Type 10
 * forwards a log event.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.plugin.PluginFunction;
import com.bytedance.sdk.openadsdk.data.PluginResponse;

import java.util.UUID;
import java.util.function.LongSupplier;

import app.common.text.StringDecryptor;
import app.values.proto.plugin.builder.impl.AdInfo2;

import org.json.JSONObject;

public abstract class BaseInvokeHandler extends PluginFunction implements LongSupplier {
    public BaseInvokeHandler() {
    }

    @Override
    public <T> T applyFunction(int type, PluginValueSet values, Class<T> resultType) {
        // The dispatch result is discarded, so this path always returns null; -99999979 is the
        // same slot PluginBridge reads the argument array from.
        this.dispatchCall(type, values.objectValue(-99999979, SparseArray.class));
        return null;
    }

    public PluginValueSet getUserInfoValues(int type, SparseArray<Object> args) {
        // Returns null when there is no extra JSON, so the plugin gets no value set.
        JSONObject json = SdkContext.get().getExtraJson();
        if (json != null) {
            AdInfo2 builder = AdInfo2.create();
            builder.putObject(33, json);
            return builder.build();
        } else {
            return null;
        }
    }

    public PluginValueSet getAppVersionValues(int type) {
        AdInfo2 builder = AdInfo2.create();
        // The launch time is sent as its decimal string.
        builder.putString(32, String.valueOf(AdUtils2.getLaunchTime()));
        return builder.build();
    }

    public PluginValueSet dispatchCall(int type, SparseArray<Object> args) {
        switch(type) {
            case 1:
                return this.getSdkVersionValues(type);
            case 2:
            case 5:
            case 7:
            // Types 2, 5, 7 and any unknown type fall through to the final null.
            default:
                break;
            case 3:
                return this.getUserInfoValues(type, args);
            case 4:
                return this.getAppVersionValues(type);
            case 6:
                // Types 6 and 8 wrap args together with the type before handing them to their
                // hooks.
                return this.handleRequestCall(type, new AdStateHolder(args, type));
            case 8:
                return this.handleEventCall(type, new DeviceReport(args, type));
            case 9:
                return this.handleCustomCall(type, args);
            case 10:
                // Type 10 sends a log event but still replies null.
                this.sendLogEvent(args);
                break;
        }

        return null;
    }

    private void sendLogEvent(SparseArray<Object> args) {
        if (args != null) {
            try {
                PluginResponse response = new PluginResponse(args);
                PluginValueSet values = response.getValues();
                if (values != null) {
                    String name = values.stringValue(6);
                    JSONObject payload = values.objectValue(7, JSONObject.class);
                    // The name is written into the plugin's own JSON object before sending. A null
                    // payload makes this throw; the catch logs it and nothing is sent.
                    payload.put(NativeDecoder.decodeString(new byte[]{}, 242), name);
                    // A random UUID gives each event a fresh id; response type 0 and flags 2 are
                    // set before ComponentManager.send.
                    CachedResponse event = new CachedResponse(UUID.randomUUID().toString(), payload);
                    event.setResponseType((byte)0);
                    event.setFlags((byte)2);
                    ComponentManager.send(event, StringDecryptor.decryptString(new byte[]{}, 247));
                }

            } catch (Exception e) {
                Logger2.log(e);
            }
        }
    }

    public PluginValueSet getSdkVersionValues(int type) {
        AdInfo2 builder = AdInfo2.create();
        // The value sent under slot 31 is the app id from AppInfoProvider.
        builder.putString(31, AppInfoProvider.getAppId());
        return builder.build();
    }

    @Override
    public long getAsLong() {
        // Every instance returns this same constant through LongSupplier.
        return -99999981L;
    }

    public PluginValueSet handleRequestCall(int type, AdStateHolder holder) {
        return null;
    }

    public PluginValueSet handleCustomCall(int type, SparseArray<Object> args) {
        return null;
    }

    public PluginValueSet handleEventCall(int type, DeviceReport event) {
        return null;
    }

}
