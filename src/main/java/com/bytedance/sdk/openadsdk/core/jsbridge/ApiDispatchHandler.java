/*
 * Exposes a group of JavaScript bridge calls that all forward to one AdModel. register binds 27
 * bridge names, each to its own ApiDispatchHandler carrying a separate forwarded method name, and
 * every handler shares the core passed in. When the page calls one of those names, invoke wraps
 * the call's JSON params in an AdModel.Message tagged with a fixed type and the handler's method
 * name. It hands that message to AdModel.invokeMethod and returns the reply unchanged. The handler
 * keeps no state beyond the two fields set at construction.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * JS API 分发处理器 — 将注册的各个方法统一转发给 AdModel
 */
public class ApiDispatchHandler extends SyncBridgeHandler<JSONObject, JSONObject> {

    /**
     * Must be non-null by the time invoke runs, because invoke uses it without a check.
     */
    private AdModel core;
    /**
     * The value written into Message.func; it is chosen separately from the bridge name the page
     * calls, so the page-facing name and the forwarded name need not match.
     */
    private String apiName;

    public ApiDispatchHandler(String apiName, AdModel core) {
        this.core = core;
        this.apiName = apiName;
    }

    /**
     * Must run against a session before the page can reach any of these calls. Each line pairs a
     * bridge name with a new handler bound to one forwarded name, and every handler gets the same
     * core, so all 27 entries route into a single AdModel.
     */
    public static void register(BridgeSession dispatcher, AdModel core) {
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 188), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 196), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 244), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 30), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 242), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 243), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 224), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 34), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 209), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 121), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 177), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 43), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 44), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 244), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 81), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 73), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 62), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 225), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 244), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 72), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 160), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 98), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 83), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 120), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 163), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 181), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 123), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 79), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 242), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 144), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 190), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 35), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 197), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 9), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 213), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 122), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 197), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 107), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 114), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 252), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 225), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 232), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 37), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 190), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 129), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 177), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 151), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 8), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 95), new ApiDispatchHandler(NativeDecoder.decodeString(new byte[]{}, 138), core));
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 178), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 101), core));
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 4), new ApiDispatchHandler(StringDecryptor.decryptString(new byte[]{}, 199), core));
    }

    /**
     * Synchronous: the object built here goes straight back as the bridge result. The CallContext
     * is not used, so the outcome depends only on params, the fixed type, apiName and what
     * invokeMethod returns.
     */
    @Override
    public JSONObject invoke(JSONObject params, CallContext callback) throws Exception {
        AdModel.Message request = new AdModel.Message();
        // The type is the same for every handler built here, so AdModel can tell these calls apart
        // only by func.
        request.type = NativeDecoder.decodeString(new byte[]{}, 183);
        request.func = apiName;
        // params is stored as given, null included, with no check here.
        request.params = params;
        // The second argument is a fixed 3 for every call from this handler; whatever invokeMethod
        // returns, null included, becomes the bridge reply.
        JSONObject result = core.invokeMethod(request, 3);
        return result;
    }

}
