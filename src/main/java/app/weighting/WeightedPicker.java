/*
 * Chooses one entry from a JSON config by weighted random draw and returns two integer fields of
 * that entry as a Pair. pickWeighted parses a string holding two parallel arrays: one of entry
 * objects and one of integer weights, matched by index. An empty array gives (-1, -1). Any failure
 * is logged and also yields (-1, -1): missing arrays, mismatched lengths, non-positive weight
 * totals and malformed JSON.
 */
package app.weighting;

import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Random;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightedPicker
{
    public static Pair<Integer, Integer> pickWeighted(String json) {
        Pair weightIds;
        try {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[] {}, 4), NativeDecoder.decodeString(new byte[] {}, 150) + json);
            final JSONObject jsonObject = new JSONObject(json);
            Logger2.logDebug(NativeDecoder.decodeString(new byte[] {}, 156), StringDecryptor.decryptString(new byte[] {}, 225) + jsonObject.toString());
            final JSONArray weightIds2 = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[] {}, 42));
            final JSONArray weights = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[] {}, 130));
            // If either array is missing, optJSONArray returns null and length() throws; that
            // exception and this mismatch both end in the catch and give (-1, -1).
            if (weights.length() != weightIds2.length()) {
                throw new Exception(StringDecryptor.decryptString(new byte[] { 49, 85, 106, 97, 77, 90, 107, 103, 49, 115, 86, 114, 52, 88, 86, 117, 119, 81, 88, 103, 110, 111, 117, 115, 54, 122, 82, 97, 113, 79, 75, 115, 97, 87, 71, 75, 69, 104, 56, 119, 10 }, 86));
            }
            if (weightIds2.length() == 0) {
                return new Pair<Integer, Integer>(-1, -1);
            }
            // A single entry is returned without a random draw and without reading its weight. A
            // missing field in it defaults to -1.
            if (weightIds2.length() == 1) {
                final JSONObject obj = weightIds2.getJSONObject(0);
                return new Pair<Integer, Integer>(obj.optInt(NativeDecoder.decodeString(new byte[] {}, 132), -1), obj.optInt(NativeDecoder.decodeString(new byte[] {}, 127), -1));
            }
            // j sums every weight. Random.nextInt throws when j is zero or negative, so such
            // configs fall to the catch and return (-1, -1).
            int j = 0;
            for (int i = 0; i < weights.length(); ++i) {
                j += weights.getInt(i);
            }
            // r is uniform over 0 to j-1, so each entry is picked with probability weight/j.
            final int r = new Random().nextInt(j);
            Logger2.logDebug(NativeDecoder.decodeString(new byte[] {}, 44), NativeDecoder.decodeString(new byte[] {}, 187) + j);
            Logger2.logDebug(StringDecryptor.decryptString(new byte[] { 68, 71, 107, 99, 88, 122, 90, 56, 66, 57, 113, 102, 118, 118, 56, 66, 72, 122, 119, 55, 50, 119, 61, 61, 10 }, 97), NativeDecoder.decodeString(new byte[] { -117, 54, -89, 79, -50, 125, -122, -73, 24, -110, 60, 31, -79, 110, -68, 11, -79, 9 }, 167) + r);
            // Walk the running total of weights until it passes the random roll
            int cumulative = 0;
            for (int k = 0; k < weights.length(); ++k) {
                cumulative += weights.getInt(k);
                // Example: weights [3, 1, 6] give j = 10. r of 0 to 2 picks index 0, r of 3 picks
                // index 1, and r of 4 to 9 picks index 2.
                if (r < cumulative) {
                    // The entry is taken at the same index as the weight that was matched, which
                    // relies on the two arrays lining up by position.
                    final JSONObject objectWeight = weightIds2.getJSONObject(k);
                    // A missing field in the chosen entry defaults to -1, just like the error
                    // result.
                    final int idx = objectWeight.optInt(NativeDecoder.decodeString(new byte[] {}, 204), -1);
                    final int idx2 = objectWeight.optInt(NativeDecoder.decodeString(new byte[] { 121, 16, 124, 46, 95 }, 23), -1);
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[] { 82, 67, 70, 85, 70, 51, 52, 48, 84, 53, 76, 88, 57, 114, 100, 74, 86, 51, 82, 122, 107, 119, 61, 61, 10 }, 221), NativeDecoder.decodeString(new byte[] {}, 249) + idx);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[] { 62, 91, 46, 109, 4, 78, 53, -24, -83, -116, -51, 51, 45, 14, 9, -23 }, 46), StringDecryptor.decryptString(new byte[] {}, 184) + idx2);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[] { 94, 59, 78, 13, 100, 46, 85, -120, -51, -20, -83, 83, 77, 110, 105, -119 }, 34), StringDecryptor.decryptString(new byte[] { 90, 102, 82, 76, 111, 104, 75, 66, 100, 85, 118, 98, 85, 78, 110, 69, 97, 74, 57, 119, 65, 68, 48, 76, 105, 100, 89, 43, 10 }, 212) + k);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[] { -2, -101, -18, -83, -60, -114, -11, 40, 109, 76, 13, -13, -19, -50, -55, 41 }, 230), StringDecryptor.decryptString(new byte[] { 90, 102, 82, 76, 111, 104, 75, 66, 100, 88, 106, 97, 85, 101, 51, 122, 109, 43, 117, 112, 10 }, 212) + weights.getInt(k));
                    weightIds = new Pair<Integer, Integer>(idx, idx2);
                    return weightIds;
                }
            }
        }
        catch (Exception e) {
            // Logs the exception's message with the exception itself before falling through to the
            // error result below.
            Logger2.logDebugError(NativeDecoder.decodeString(new byte[] {}, 6), NativeDecoder.decodeString(new byte[] {}, 95) + e.getMessage(), e);
        }
        // Control reaches here only after a caught exception. The loop above always returns,
        // because its final running total equals j, which is always greater than r.
        weightIds = new Pair<Integer, Integer>(-1, -1);
        return weightIds;
    }
}
