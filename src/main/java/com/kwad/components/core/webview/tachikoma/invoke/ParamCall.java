/*
 * Adapts an Invoker call to a typed hook. call takes the first argument as a JSON string when it
 * is a String, parses it into a WebViewJsHandlerInfo and passes that to handleParams, which
 * subclasses implement. Otherwise a decoded default string is parsed instead. Any Throwable is
 * logged, and call always returns null.
 */
package com.kwad.components.core.webview.tachikoma.invoke;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.components.Invoker;
import com.kwad.sdk.core.log.LogCenter;

import org.json.JSONObject;

/**
 * 获取参数 (json)
 */
public abstract class ParamCall implements Invoker {
    @Override
    public final Object call(@Nullable Object... params) {
        try {
            String json = NativeDecoder.decodeString(new byte[]{-62}, 81);
            // Null params, an empty array, or a non-String first element all leave the default in
            // place.
            if (params != null && params.length > 0
                    && params[0] instanceof String) {
                json = (String) params[0];
            }

            // json 转处理
            JsBridgeHandler.WebViewJsHandlerInfo bean
                    = new JsBridgeHandler.WebViewJsHandlerInfo();
            bean.parseJson(new JSONObject(json));
            handleParams(bean);
        } catch (Throwable e) {
            LogCenter.printStackTraceOnly(e);
        }
        return  null;
    }

    /**
     * 处理解析后的参数
     */
    public abstract void handleParams(JsBridgeHandler.WebViewJsHandlerInfo paramsBean);
}
