/*
 * Parses a JSON request string into a CardRequest, sends it through a new CardDataRequester and
 * passes the requester's error or success on to the ResultCallback given to handle. The callback
 * is kept in a field so the asynchronous listener can reach it after handle returns. onDestroy
 * clears that field, and from then on any late result is dropped. A request string that is not
 * valid JSON never reaches the requester and is reported as error -1 instead.
 */
package com.kwad.sdk.core.webview.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.request.CardDataRequester;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardDataHandler implements ResultHandler {
    private ResultCallback callback;

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 249);
    }

    @Override
    public final void handle(String str, @NonNull ResultCallback resultCallback) {
        // Stored before parsing, so the catch branch below and the listener in request both report
        // through the same callback.
        this.callback = resultCallback;
        CardRequest cardRequest = new CardRequest();
        try {
            cardRequest.parseJson(new JSONObject(str));
            // Reached only when parseJson did not throw, so the requester always gets a fully
            // parsed request.
            request(cardRequest);
        } catch (JSONException e) {
            ResultCallback resultCallback2 = this.callback;
            if (resultCallback2 != null) {
                resultCallback2.onError(-1, NativeDecoder.decodeString(new byte[]{}, 41));
            }
            // The failure has already been reported through the callback, so the stack trace is
            // only logged and nothing is rethrown.
            LogCenter.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    private void request(CardRequest cardRequest) {
        // Each listener method reads the callback field when the result arrives, not when the
        // request is sent, so a result that comes after onDestroy is discarded.
        new CardDataRequester().request(cardRequest, new CardDataRequester.Listener() {
            @Override
            public final void onError(int i, String str) {
                if (CardDataHandler.this.callback != null) {
                    CardDataHandler.this.callback.onError(i, str);
                }
            }

            @Override
            public final void onSuccess(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
                if (CardDataHandler.this.callback != null) {
                    CardDataHandler.this.callback.onSuccess(webCardGetDataResponse);
                }
            }
        });
    }

    /**
     * Request model filled by parseJson from the incoming JSON string and handed to
     * CardDataRequester as one object.
     */
    @KsJson
    public static final class CardRequest extends BaseResponseModel implements JsonModel {
        public String method;
        public String params;
        public String url;
    }
}
