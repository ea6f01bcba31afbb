/*
 * Reads one integer setting from the raw JSON of the ad plan held by PromoManager. It returns 0
 * when there is no plan or the JSON text is empty or fails to parse.
 */
package app.weighting;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.notice.banner.RemoteConfig;
import app.promo.host.PromoManager;

import org.json.JSONObject;

public class SettingReader
{
    private static final String UNUSED_TEXT = StringDecryptor.decryptString(new byte[] {}, 43);
    
    
    public static int readSettingValue() {
        RemoteConfig adPlan = PromoManager.getInstance().getAdPlan();
        int value = 0;
        if (adPlan != null) {
            String adLoadConfig = adPlan.getRawJson();
            Logger2.logDebug(StringDecryptor.decryptString(new byte[] {}, 189), StringDecryptor.decryptString(new byte[] {}, 133) + adLoadConfig);
            if (!TextUtils.isEmpty(adLoadConfig)) {
                try {
                    final JSONObject json_result= new JSONObject(adLoadConfig);
                     // optInt yields 0 when the key is missing or its value is not numeric, so a
                     // plan without this setting reads as 0.
                     value = json_result.optInt(StringDecryptor.decryptString(new byte[] {}, 93));
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[] {}, 244), NativeDecoder.decodeString(new byte[] {}, 131) + value);
                }
                catch (Exception e) {
                    // The parse error is printed and swallowed, leaving the result at 0 instead of
                    // throwing to the caller.
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
