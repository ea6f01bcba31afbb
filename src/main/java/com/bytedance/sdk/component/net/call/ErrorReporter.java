/*
 * Reports HTTP call failures to a ConfigEntry service looked up through AutoService. Both
 * callbacks build a JSON object holding the failing request's URL. They pass it, together with the
 * exception and an event name from StringDecryptor, to ConfigEntry.report. Any exception raised
 * along the way is swallowed, so reporting never disturbs the caller.
 */
package com.bytedance.sdk.component.net.call;

import com.bytedance.sdk.component.httpclient.core.HttpCall;
import com.bytedance.sdk.component.httpclient.core.HttpProtocol;
import com.bytedance.sdk.component.service.ConfigEntry;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter implements ErrorListener {

    /**
     * Walks request, request() and url() in turn. A null at any step throws NullPointerException,
     * which the reporting callbacks catch and drop.
     */
    private String requestUrl(HttpCall request) throws NullPointerException {
        return request.request().url().toString();
    }


    @Override
    public void reportConnectFailure(HttpCall request, InetSocketAddress inetSocketAddress, Proxy proxy, HttpProtocol response, IOException e) {
        try {
            ConfigEntry configEntry = AutoService.getService(ConfigEntry.class);
            JSONObject jsonObject = buildErrorJson(request);
            // Connect failures and general failures send the same payload and differ only in the
            // event name. The address, proxy and protocol arguments are not reported.
            configEntry.report(StringDecryptor.decryptString(new byte[]{}, 58), jsonObject, e);
        } catch (Exception ignore) {
        }

    }

    @Override
    public void reportFailure(HttpCall request, IOException e) {
        try {
            ConfigEntry configEntry = AutoService.getService(ConfigEntry.class);
            JSONObject jsonObject = buildErrorJson(request);
            configEntry.report(StringDecryptor.decryptString(new byte[]{}, 56), jsonObject, e);
        } catch (Exception ignore) {
        }
    }


    /**
     * A JSONException from put propagates to the callers, whose catch blocks discard it.
     */
    private JSONObject buildErrorJson(HttpCall request) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 139), requestUrl(request));
        return jsonObject;
    }
}
