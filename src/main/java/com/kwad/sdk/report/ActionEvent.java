/*
 * Builds one reportable event as a flat JSON object. It copies every device field from
 * RuleManager's DeviceInfo, then adds the two caller strings, the report item's timestamp and a
 * random id for each event.
 */
package com.kwad.sdk.report;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class ActionEvent implements JsonConvertible {
    public JSONObject params = new JSONObject();
    public String actionId = UUID.randomUUID().toString();

    public ActionEvent(String str, String str2, ReportItem reportItem) {
        // Requires RuleManager.init to have run first: before that, getDeviceInfo returns null and
        // this call throws NullPointerException.
        JSONObject deviceJson = RuleManager.getInstance().getDeviceInfo().getDeviceJson();
        Iterator<String> keys = deviceJson.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            JsonHelper.put(this.params, next, deviceJson.opt(next));
        }
        JsonHelper.putValue(this.params, StringDecryptor.decryptString(new byte[]{}, 46), str);
        JsonHelper.putValue(this.params, NativeDecoder.decodeString(new byte[]{}, 16), str2);
        JsonHelper.putValue(this.params, StringDecryptor.decryptString(new byte[]{}, 124), reportItem.timestamp);
        JsonHelper.putValue(this.params, StringDecryptor.decryptString(new byte[]{}, 244), this.actionId);
    }

    @Override
    public final JSONObject toJson() {
        // Returns the params object itself rather than a copy, so later changes to it show in
        // later output.
        return this.params;
    }

    @NonNull
    @Override
    public final String toString() {
        return this.params.toString();
    }
}
