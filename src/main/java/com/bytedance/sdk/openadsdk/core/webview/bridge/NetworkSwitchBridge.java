package com.bytedance.sdk.openadsdk.core.webview.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.webview.NetworkSwitchClient;
import com.bytedance.sdk.openadsdk.core.webview.NetworkSwitchCallback;
import com.bytedance.sdk.openadsdk.core.webview.RequestOptions;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network switch bridge
 *
 */
public class NetworkSwitchBridge {
    // Web view for JavaScript interface
    private SSWebView webView;
    // Application context reference
    private Context context;
    // Flag to control network switching
    private boolean enabled;
    // Ad information model
    public AdInfo3 adModel;

    /**
     * Constructor for NetworkSwitchBridge
     *
     * @param webView  Web view for JavaScript interface
     * @param context  Application context reference
     * @param enabled A flag to control the switch status
     * @param adModel 广告
     */
    public NetworkSwitchBridge(SSWebView webView, Context context, boolean enabled, AdInfo3 adModel) {
        this.webView = webView;
        this.context = context;
        this.enabled = enabled;
        this.adModel = adModel;
    }

    /**
     * Send network switch requests and handle results
     *
     * @param param request passed on to the network switch client
     * @return Empty string
     */
    @JavascriptInterface
    public String sendNetworkSwitch(final String param) {
        Logger2.debug(NativeDecoder.decryptString(new byte[]{}, 201), StringDecryptor.decrypt(new byte[]{}, 51) + enabled + NativeDecoder.decryptString(new byte[]{}, 218) + param);
        final long startTime = System.currentTimeMillis();
        if (!enabled) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 165), StringDecryptor.decrypt(new byte[]{}, 101));
            } catch (JSONException ignored) {
            }

            if (webView != null) {
                WebViewUtils.evaluateJavascript(webView, StringDecryptor.decrypt(new byte[]{}, 200) + jsonObject + NativeDecoder.decryptString(new byte[]{}, 3));
            }
            sendReport(-1, System.currentTimeMillis() - startTime, false, NativeDecoder.decryptString(new byte[]{}, 135));
            return "";
        }

        ThreadPool.execute(new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 227)) {
            @Override
            public void run() {
                if (context == null) {
                    sendReport(-1, System.currentTimeMillis() - startTime, false, StringDecryptor.decrypt(new byte[]{}, 99));
                    return;
                }
                NetworkSwitchClient req = new NetworkSwitchClient(context, new RequestOptions());
                req.send(param, new NetworkSwitchCallback() {
                    @Override
                    public void onResult(boolean status, int code, int taskKey, String statusMessage, Map<String, List<String>> headers, String responseBody) {
                        Logger2.debug(StringDecryptor.decrypt(new byte[]{}, 118), NativeDecoder.decryptString(new byte[]{}, 119) + status + StringDecryptor.decrypt(new byte[]{}, 160) + taskKey + NativeDecoder.decryptString(new byte[]{}, 66) + statusMessage + NativeDecoder.decryptString(new byte[]{}, 151) + responseBody);

                        if (TextUtils.isEmpty(responseBody)) {
                            Logger2.debug(NativeDecoder.decryptString(new byte[]{}, 246), StringDecryptor.decrypt(new byte[]{}, 68) + taskKey);
                        }

                        String reason;
                        if (status) {
                            reason = NativeDecoder.decryptString(new byte[]{}, 128);
                        } else {
                            reason = TextUtils.isEmpty(statusMessage) ? StringDecryptor.decrypt(new byte[]{}, 251) : statusMessage;
                        }

                        sendReport(code, System.currentTimeMillis() - startTime, status, reason);

                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecryptor.decrypt(new byte[]{}, 38), responseBody == null ? "" : responseBody);
                        } catch (JSONException ignored) {
                        }
                        if (webView != null) {
                            WebViewUtils.evaluateJavascript(webView, StringDecryptor.decrypt(new byte[]{}, 242) + resultJson + NativeDecoder.decryptString(new byte[]{}, 168));
                        }
                    }
                });
            }
        });
        return "";
    }

    /**
     * Report result of network switch operation
     *
     * @param code    The result code of the operation
     * @param millis   Duration of operation
     * @param isSuccess The success status of operation
     * @param msg     Operation message
     */
    private void sendReport(final int code, final long millis, final boolean isSuccess, final String msg) {
        Logger2.debug(StringDecryptor.decrypt(new byte[]{}, 165), StringDecryptor.decrypt(new byte[]{}, 187) + millis + NativeDecoder.decryptString(new byte[]{}, 149) + code + NativeDecoder.decryptString(new byte[]{}, 0) + isSuccess + StringDecryptor.decrypt(new byte[]{}, 219) + msg);
        AdEventReporter2.sendCallbackEvent(adModel, StringDecryptor.decrypt(new byte[]{}, 40), NativeDecoder.decryptString(new byte[]{}, 30), new ReportCallback() {
            @Override
            public void onReport(JSONObject jsonObject) throws JSONException {
                jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 41), millis);
                JSONObject params = new JSONObject();
                params.putOpt(StringDecryptor.decrypt(new byte[]{}, 12), NativeDecoder.decryptString(new byte[]{}, 236));
                params.putOpt(NativeDecoder.decryptString(new byte[]{}, 171), code);
                params.putOpt(StringDecryptor.decrypt(new byte[]{}, 114), millis);
                params.putOpt(NativeDecoder.decryptString(new byte[]{}, 46), isSuccess ? StringDecryptor.decrypt(new byte[]{}, 25) : NativeDecoder.decryptString(new byte[]{}, 191));
                params.putOpt(NativeDecoder.decryptString(new byte[]{}, 27), msg == null ? "" : msg);
                jsonObject.put(NativeDecoder.decryptString(new byte[]{}, 161), params.toString());
            }
        });
    }
}
