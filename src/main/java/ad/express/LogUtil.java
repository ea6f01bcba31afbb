/*
 * Writes a string to the Android info log. Strings longer than 4000 characters are split into
 * 4000-character chunks, and each chunk's tag ends with its start offset.
 */
package ad.express;

import android.util.Log;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

public class LogUtil {
    public static void logLong(String tag, String str) {
        // Example: a 9000-character string logs offsets 0, 4000 and 8000, and the last chunk holds
        // 1000 characters. A string of exactly 4000 characters takes the single-call branch.
        if (str.length() > 4000) {
            for (int i = 0; i < str.length(); i += 4000) {
                if (i + 4000 < str.length()) {
                    Log.i(tag + StringDecryptor.decryptString(new byte[]{}, 99) + i, str.substring(i, i + 4000));
                } else {
                    Log.i(tag + NativeDecoder.decodeString(new byte[]{-83}, 92) + i, str.substring(i, str.length()));
                }
            }
        } else {
            Log.i(StringDecryptor.decryptString(new byte[]{}, 59), str);
        }
    }

}
