/*
 * Turns a UI action into an integer setting on a native express view. When the action name matches
 * one decoded constant, the method reads one parameter and parses it as an integer. It passes that
 * integer with the ad info through MediaControlHandler.clampIndex and hands the result to the view
 * through setActionValue. Any other action name leaves the view untouched.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express.settings;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.jsbridge.MediaControlHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import app.common.text.StringDecryptor;

public class ExpressSettingsHelper {

    public static final HashSet<String> SUPPORTED_KEYS = new HashSet<>(Arrays.asList(
    ));

    /**
     * Applies an integer value taken from the action parameters to the express view
     * when the action name matches.
     */
    public static void applySettings(NativeExpressView express, AdInfo3 ad, String actionName, ActionData.Info info) {

        // Both info and view must be non-null; if either is missing, nothing is applied.
        if (info == null || express == null){
            return;
        }
        Map<String, String> parameters = info.getParams();

        if (actionName.equals(NativeDecoder.decodeString(new byte[]{}, 227))) {
            // The value starts at 0 and stays 0 when the parameter map is null or the parameter
            // text is not an integer. A missing key gives null, and parseInt then throws
            // NumberFormatException just as it does for "abc". In those cases setActionValue still
            // runs with 0.
            int value = 0;
            if (parameters != null){
                try {
                    value = MediaControlHandler.clampIndex(ad,Integer.parseInt(parameters.get(StringDecryptor.decryptString(new byte[]{}, 35))));
                }catch (NumberFormatException e){
                }
            }
            express.setActionValue(value);
        }
    }
}
