/*
 * Loads a plugin file and reports the outcome together with its timing. vf reads pluginPath with
 * the zip io reader, wraps the result in vf_2, and calls its vf(isLoadLib, isVerify). After both
 * success and failure it builds an event through the private vf, which carries a status code, the
 * package, the preload type, the elapsed milliseconds and extra text with the flags.
 */
package com.bytedance.pangle.util.s;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.event.s;
import com.bytedance.pangle.util.zip.io.vf;
import com.bytedance.sdk.openadsdk.api.x;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class s_2 {
    public static boolean vf(String pluginPath, boolean isLoadLib, boolean isVerify, String pluginPackage, int preloadType,
                             int reportType) {
        boolean loadPluginSuccess = true;
        // The elapsed time covers both reading and loading the plugin.
        long loadPluginBeginTime = System.currentTimeMillis();
        try {
            vf_2 entry = new vf_2(new vf().vf(pluginPath));
            entry.vf(isLoadLib, isVerify);
            // reportType 0 disables reporting
            if (reportType == 0) {
                return loadPluginSuccess;
            }

        } catch (Throwable throwable) {
            try {
                // The failure is first sent through errReport with the path and both flags, before
                // the event report below.
                ZeusLogger.errReport(StringDecryptor.decrypt(new byte[]{81, 67, 86, 83, 76, 65, 116, 99, 73, 80, 105, 115,
                                111, 102, 56, 75, 72, 83, 99, 107, 51, 84, 114, 79, 67, 81, 61, 61, 10}, 53),
                        new StringBuilder(StringDecryptor.decrypt(new byte[]{55, 73, 72, 71, 112, 100, 109, 86, 55, 105, 66,
                                122, 80, 50, 117, 84, 115, 112, 83, 84, 89, 77, 53, 50, 114, 113, 73, 97, 83, 116, 70, 43,
                                79, 52, 85, 61, 10}, 111)).append(pluginPath)
                                .append(NativeDecoder.decode(new byte[]{-96, -46, -67, -12, -103, -33, -9}, 68)).append(isLoadLib)
                                .append(StringDecryptor.decrypt(new byte[]{111, 78, 75, 57, 52, 54, 83, 103, 10}, 156))
                                .append(isVerify).toString(),
                        throwable);
            } catch (Throwable reportError) {
                // the failed load is still reported before rethrowing
                if (reportType != 0) {
                    int code = reportType == 1 ? ((s.vf) null).m : reportType == 2 ? ((s.vf) null).qv : 0;
                    String extra = new StringBuilder(NativeDecoder.decode(new byte[]{}, 195)).append(isVerify)
                            .append(NativeDecoder.decode(new byte[]{}, 36)).append(isLoadLib).toString();
                    ZeusLogger.d(NativeDecoder.decode(new byte[]{}, 161),
                            NativeDecoder.decode(new byte[]{}, 98).concat(String.valueOf(extra)));
                    vf(code, pluginPackage, preloadType, System.currentTimeMillis() - loadPluginBeginTime, throwable, extra);
                }
                throw reportError;
            }
            // On failure, reportType 1 or 2 selects the status code, other values give 0, and the
            // method returns false.
            if (reportType != 0) {
                int code = reportType == 1 ? ((s.vf) null).m : reportType == 2 ? ((s.vf) null).qv : 0;
                String extra = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 202)).append(isVerify)
                        .append(StringDecryptor.decrypt(new byte[]{}, 134)).append(isLoadLib).toString();
                ZeusLogger.d(StringDecryptor.decrypt(new byte[]{}, 245),
                        NativeDecoder.decode(new byte[]{}, 146).concat(String.valueOf(extra)));
                vf(code, pluginPackage, preloadType, System.currentTimeMillis() - loadPluginBeginTime, throwable, extra);
            }
            return false;
        }
        // On success, reportType 1 selects field vf and 2 selects field s. Other nonzero values
        // report status 0; for example, reportType 3 sends 0.
        int code = reportType == 1 ? ((s.vf) null).vf : reportType == 2 ? ((s.vf) null).s : 0;
        String extra = new StringBuilder(NativeDecoder.decode(new byte[]{}, 117)).append(isVerify)
                .append(StringDecryptor.decrypt(new byte[]{}, 196)).append(isLoadLib).toString();
        ZeusLogger.d(StringDecryptor.decrypt(new byte[]{}, 8),
                NativeDecoder.decode(new byte[]{}, 112).concat(String.valueOf(extra)));
        // No throwable is passed on success, so only the extra text fills the service field.
        vf(code, pluginPackage, preloadType, System.currentTimeMillis() - loadPluginBeginTime, null, extra);
        return loadPluginSuccess;
    }

    /**
     * Fills three JSON objects: one with the status, package and preload type, one metric with the
     * time, and one with the extra text plus the throwable's text. Each value goes through the
     * log.s helpers.
     */
    private static void vf(int status, String pluginPackage, int preloadType, long time, Throwable throwable, String extra) {
        JSONObject logTypeJson = new JSONObject();
        JSONObject serviceJson = new JSONObject();
        JSONObject metricJson = new JSONObject();
        try {
            logTypeJson.putOpt(StringDecryptor.decrypt(new byte[]{}, 196), com.bytedance.pangle.log.s.vf(Integer.valueOf(status)));
            logTypeJson.putOpt(NativeDecoder.decode(new byte[]{}, 7), com.bytedance.pangle.log.s.vf(pluginPackage));
            logTypeJson.putOpt(StringDecryptor.decrypt(new byte[]{}, 208), com.bytedance.pangle.log.s.vf(Integer.valueOf(preloadType)));
            metricJson.putOpt(NativeDecoder.decode(new byte[]{}, 209), com.bytedance.pangle.log.s.s(time));
            serviceJson.putOpt(NativeDecoder.decode(new byte[]{}, 163), extra + com.bytedance.pangle.log.s.vf(throwable));
        } catch (JSONException e) {
            // A JSONException is logged, and the event is still sent with whatever fields were
            // filled.
            x.vf(e);
        }
        // All three objects go out under the event key s.b.
        s.vf().vf(s.b, logTypeJson, metricJson, serviceJson);
    }
}
