package com.bytedance.sdk.component.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

@RunWith(RobolectricTestRunner.class)
public class BridgeDispatcherTest {
    /** A page method that echoes its "value" parameter doubled. */
    public static class Doubler extends BridgeMethod<JSONObject, JSONObject> {
        @Override
        public JSONObject handle(JSONObject params, CallContext context) throws Exception {
            return new JSONObject().put("doubled", params.getInt("value") * 2);
        }
    }

    private static BridgeDispatcher dispatcher() {
        RequestBuilder builder = new RequestBuilder().setJsonConverter(new JsonEngine() {
            @Override
            public <T> T fromJson(String json, Type type) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> String toJson(T value) {
                return String.valueOf(value);
            }
        });
        builder.allowedHosts.add("ads.example.com");
        BridgeDispatcher dispatcher = new BridgeDispatcher(builder, null, null);
        dispatcher.registerMethod("double", new Doubler());
        return dispatcher;
    }

    private static BridgeMessage call(String json) {
        return BridgeMessage.builder().setNamespace("double").setMethod(json).build();
    }

    @Test
    public void trustedPageCallsTheRegisteredMethod() throws Exception {
        CallContext context = new CallContext();
        context.url = "https://ads.example.com/landing";
        BridgeDispatcher.DispatchResult result = dispatcher().dispatch(call("{\"value\":21}"), context);
        assertTrue(result.success);
        assertTrue(result.payload, result.payload.contains("{\"doubled\":42}"));
        assertEquals(MatchType.FULL, context.matchType);
    }

    @Test
    public void untrustedPageIsRefused() throws Exception {
        CallContext context = new CallContext();
        context.url = "https://other.example.org/";
        try {
            dispatcher().dispatch(call("{\"value\":1}"), context);
            fail("expected the call to be refused");
        } catch (BridgeException e) {
            assertEquals(-1, e.code);
        }
    }
}
