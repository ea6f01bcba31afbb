// Stand-in for the ad SDK's internal CryptoUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import org.json.JSONObject;

public class CryptoUtils {
    public static JSONObject encrypt(JSONObject jsonObject) { return null; }
    public static String decrypt(String string) { return null; }
}
