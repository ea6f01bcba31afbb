/*
 * Holds two integer switches, each defaulting to 1, that callers set directly or through setters,
 * read back as booleans that are true only for exactly 1, and write into a two-key JSON object.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class DisplayConfig {

    public int primary = 1;
    public int secondary  = 1;

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 72), primary);
            json.put(NativeDecoder.decodeString(new byte[]{43, 70}, 189), secondary);
        }
        catch (Exception e){
            // On failure the error is logged and the object is returned with whatever was put
            // before it.
            Logger2.log(e.toString());
        }
        return json;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public boolean isSecondaryOn(){
        return secondary  == 1;
    }

    public boolean isPrimaryOn(){
        return primary  == 1;
    }
}
