/*
 * Gates a show on a DailyLimit stored as JSON in private SharedPreferences. It loads the saved
 * state when the checked key exists and lets DailyLimit decide, using an interval and a cap from
 * ConfigManager2. It writes the updated state back only when the show is allowed.
 */
package com.kwad.components.core.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.log.LogCenter;

import org.json.JSONObject;

import app.common.text.StringDecryptor;

public final class FrequencyStore {
    public static boolean shouldAllow(Context context) {
        DailyLimit dailyLimit;
        // A null context is refused outright, and preferences are not touched.
        if (context == null) {
            return false;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences( StringDecryptor.decryptString(new byte[]{}, 203), 0);
        DailyLimit dailyLimit2 = new DailyLimit();
        boolean allowed;
        if (sharedPreferences.contains( NativeDecoder.decodeString(new byte[]{}, 48))) {
            String string = sharedPreferences.getString(StringDecryptor.decryptString(new byte[]{}, 133), null);
            if (!TextUtils.isEmpty(string)) {
            	try {
                    // If the JSON cannot be parsed, the error is logged and the fresh defaults
                    // remain. lastShowTime 0 then makes isAllowed allow the show and record it.
                    dailyLimit2.parseJson(new JSONObject(string));
                } catch (Exception e) {
              LogCenter.printStackTraceOnly(e);
                }
            }
            allowed = dailyLimit2.isAllowed(ConfigManager2.getIntFlagJ(), ConfigManager2.getIntFlagK());
            dailyLimit = dailyLimit2;
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 162), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 102)).append(allowed).toString());
        } else {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 182), NativeDecoder.decodeString(new byte[]{}, 164));
            // No saved state, so this counts as the first show and is allowed.
            dailyLimit2.recordShow();
            allowed = true;
            dailyLimit =  dailyLimit2;
        }
        // A refusal changes nothing in DailyLimit, so there is nothing to save.
        if (allowed) {
            sharedPreferences.edit().putString( StringDecryptor.decryptString(new byte[]{}, 209), dailyLimit.toJson().toString()).apply();
        }
        return allowed;
    }
}
