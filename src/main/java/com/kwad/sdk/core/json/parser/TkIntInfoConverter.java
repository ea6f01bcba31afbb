/*
 * Converts a control handler's StateInfo, a single int state, to and from a JSONObject. parseJson
 * and toJson cast the generic model and delegate to the static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

public final class TkIntInfoConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.components.core.webview.tachikoma.handler.ControlHandler.StateInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.components.core.webview.tachikoma.handler.ControlHandler.StateInfo) model, json);
    }

    private static void readFromJson(com.kwad.components.core.webview.tachikoma.handler.ControlHandler.StateInfo stateInfo, org.json.JSONObject json) {
        // A null object leaves the state as it was.
        if (json == null) {
            return;
        }
        // A missing key reads as 0.
        stateInfo.state = json.optInt(NativeDecoder.decodeString(new byte[]{}, 3));
    }

    private static org.json.JSONObject writeToJson(com.kwad.components.core.webview.tachikoma.handler.ControlHandler.StateInfo stateInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // A state of 0 is not written, so 0 and absent read back identically, both as 0.
        if (stateInfo.state != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 31), stateInfo.state);
        }
        return json;
    }
}
