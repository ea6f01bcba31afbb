/*
 * Passes data to bridges looked up by a string key on every call and applies what they send back.
 * The JSON methods serialize their object, run the text through a utility transform and send it
 * with a type as a single map argument, under call ids 3 and 2. The string method uses call id 1
 * to get an optional replacement and extra entries for a qv receiver.
 */
package com.bytedance.sdk.openadsdk.ei;

import android.text.TextUtils;

import com.bytedance.sdk.component.download.file.qv;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class m extends vf {
  public static s vf_5;
  
  /**
   * Returns early when no bridge is found or json is null; any Throwable, including one from the
   * bridge, is swallowed so the caller never sees a failure.
   */
  public static void s(JSONObject json, int type) {
    try {
      s bridge = com.bytedance.sdk.openadsdk.core.j.vf.vf.vf(StringDecryptor.decryptString(new byte[]{}, 48));
      if (bridge == null || json == null)
        return; 
      String encoded = com.bytedance.sdk.component.utils.vf.vf(json.toString()).toString();
      Map<String, Object> params = new HashMap<String, Object>();
      params.put(NativeDecoder.decodeString(new byte[]{}, 104), encoded);
      params.put(NativeDecoder.decodeString(new byte[]{}, 214), Integer.valueOf(type));
      bridge.call(3, new Object[] { params });
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  @Override
  public String vf() {
    return StringDecryptor.decryptString(new byte[]{}, 147);
  }
  
  // The bridge may hand back a replacement for the value and extra entries to pass on to the receiver.
  public static String vf(qv receiver, String value) {
    // Without a bridge, or when call id 1 returns null, the input comes back unchanged; this
    // method has no try/catch, so bridge exceptions reach the caller.
    s bridge = com.bytedance.sdk.openadsdk.core.j.vf.vf.vf(StringDecryptor.decryptString(new byte[]{}, 103));
    if (bridge == null)
      return value; 
    Map<String, Object> result = bridge.call(1, new Object[] { value });
    if (result == null)
      return value; 
    String replacement = (String)result.get(StringDecryptor.decryptString(new byte[]{}, 199));
    if (!TextUtils.isEmpty(replacement))
      value = replacement; 
    Map<String, String> entries = (Map<String, String>)result.get(StringDecryptor.decryptString(new byte[]{}, 146));
    if (entries != null)
      for (String key : entries.keySet())
        receiver.s(key, entries.get(key));  
    return value;
  }
  
  /**
   * Like s(JSONObject, int) but sent as call id 2; a null json throws at toString inside the try
   * and is silently dropped.
   */
  public static void vf(JSONObject json, int type) {
    try {
      s bridge = com.bytedance.sdk.openadsdk.core.j.vf.vf.vf(StringDecryptor.decryptString(new byte[]{}, 211));
      if (bridge == null)
        return; 
      String encoded = com.bytedance.sdk.component.utils.vf.vf(json.toString()).toString();
      Map<String, Object> params = new HashMap<String, Object>();
      params.put(NativeDecoder.decodeString(new byte[]{}, 188), encoded);
      params.put(StringDecryptor.decryptString(new byte[]{}, 138), Integer.valueOf(type));
      bridge.call(2, new Object[] { params });
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
}
