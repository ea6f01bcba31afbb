/*
 * Fills the body of an HTTP call from a JSON object. The body is either the text from
 * Base64Utils.encode or, when the matching settings flag is on, the encrypted form from
 * AdResponseParser. The two send methods differ only in which SdkContext setting they check. Both
 * lead into handleResponse, which falls back to the encoded text whenever parsing throws or gives
 * no type.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.download.file.HttpCall;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.AdResponseParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdRequestHandler extends HttpCall {
    public AdRequestHandler(RequestConfig requestConfig) {
        super(requestConfig);
    }

    /**
     * Checks the secondary flag. With the flag off, the body is the encoded text and urlKey is
     * ignored.
     */
    public void sendJsonSecondary(JSONObject o, String urlKey) {
        if (SdkContext.getSettings().isSecondaryEncryptEnabled()) {
            handleResponse(o, urlKey);
        } else {
            setTextBody(Base64Utils.encode(o).toString());
        }
    }

    public void sendJsonPrimary(JSONObject o, String urlKey) {
        if (SdkContext.getSettings().isPrimaryEncryptEnabled()) {
            handleResponse(o, urlKey);
        } else {
            setTextBody(Base64Utils.encode(o).toString());
        }
    }

    /**
     * Builds the outgoing body. Parser errors are only logged, so a throwing parser still leaves a
     * text body set.
     */
    public void handleResponse(JSONObject o, String urlKey) {
        Pair<Integer, ?> parsedResult = null;
        try {
            parsedResult = AdResponseParser.getInstance().parseEncryptedBytes(o.toString(), urlKey);
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
        }
        if (parsedResult == null || parsedResult.first == null) {
            setTextBody(Base64Utils.encode(o).toString());
            return;
        }
        // Result type 4 carries a raw byte body
        if ((Integer) parsedResult.first == 4) {
            // The type-4 path sets a byte body, marks the call encrypted and adds a header whose
            // value is the type as text, for example "4".
            setBytesBody(NativeDecoder.decodeString(new byte[]{}, 45), (byte[]) parsedResult.second);
            setEncrypted(true);
            addHeader(StringDecryptor.decryptString(new byte[]{}, 205), String.valueOf(parsedResult.first));
        } else {
            // Every type other than 4 is cast to JSONObject, so the parser must return a
            // JSONObject as second for those types.
            setJsonBody((JSONObject) parsedResult.second);
        }
    }
    private boolean encrypted;
    public void setEncrypted(boolean a0) {
        encrypted = a0;
    }
}
