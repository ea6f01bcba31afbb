/*
 * Parses JSON text or a map to pull out a status number and to decide whether a nested object
 * holds at least one usable entry. Every method catches its exceptions and falls back to false or
 * 0, so malformed input never reaches the caller. isInvalid first checks that a nested object is
 * present and then returns the opposite of hasValidEntry; the two methods look that nested object
 * up under separately decoded keys.
 */
package com.bytedance.sdk.openadsdk.core.live.check;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValidator {
    /**
     * Returns true only when the nested flag is exactly 1 and the array holds an element whose
     * first number is 1 and whose other two are positive; values 1, 3, 1000 pass, while 1, 0, 1000
     * do not.
     */
    private static boolean hasValidEntry(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            JSONObject root = new JSONObject(text);
            JSONObject node = root.optJSONObject(StringDecryptor.decode(new byte[]{}, 232));
            if (node == null) {
                return false;
            }
            // optInt gives 0 for a missing field, so an absent flag fails the check below.
            int flagValue = node.optInt(StringDecryptor.decode(new byte[]{}, 253));
            JSONArray list = node.optJSONArray(NativeDecoder.decode(new byte[]{}, 13));
            if (flagValue != 1) {
                return false;
            }
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.length(); i++) {
                // If an element is not an object, elem is null and the next call throws, which
                // ends the scan with false.
                JSONObject elem = list.optJSONObject(i);
                int firstInt = elem.optInt(NativeDecoder.decode(new byte[]{}, 181));
                int secondInt = elem.optInt(NativeDecoder.decode(new byte[]{}, 151));
                long longValue = elem.optLong(NativeDecoder.decode(new byte[]{}, 142));
                if (firstInt != 1 || secondInt <= 0 || longValue <= 0) {
                    continue;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    public static int getStatusFromJson(String json) {
        try {
            // A missing key also gives 0, the same value as unparsable text, so callers cannot
            // tell the two apart.
            return new JSONObject(json).optInt(NativeDecoder.decode(new byte[]{}, 234));
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getStatusFromMap(Map<String, Object> map) {
        try {
            // A null map, a missing key or a value that is not an Integer all throw here and end
            // as 0.
            return ((Integer) map.get(NativeDecoder.decode(new byte[]{}, 234))).intValue();
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean isInvalid(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            JSONObject root = new JSONObject(text);
            // Without this nested object the text does not count as invalid; only when it exists
            // does the entry check decide.
            JSONObject node = root.optJSONObject(NativeDecoder.decode(new byte[]{}, 160));
            if (node == null) {
                return false;
            }
            // The text is parsed a second time inside hasValidEntry.
            boolean valid = hasValidEntry(text);
            if (valid) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
