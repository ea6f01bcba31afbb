/*
 * Fills and writes out the three IpInfo lists of an HttpDnsInfo: recommendList, backUpList and
 * otherList, each tied to its own JSON array key. Parsing builds each element by creating an
 * IpInfo and letting it parse its own JSON object, so this class handles only the list structure.
 * Writing passes the three lists to JsonUtils.putValue as they are.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import java.util.List;

import org.json.JSONObject;

public final class fe implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.sdk.core.response.model.HttpDnsInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.sdk.core.response.model.HttpDnsInfo) model, json);
    }

    private static void a(com.kwad.sdk.core.response.model.HttpDnsInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        ((info)).recommendList = new java.util.ArrayList();
        // Each list is replaced by a new ArrayList before its array is read, so when optJSONArray
        // returns null for a missing or non-array key the list ends up empty, not null and not
        // holding old contents.
        org.json.JSONArray optJSONArray = json.optJSONArray(app.common.text.StringDecryptor.decryptString(new byte[]{}, 188));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                com.kwad.sdk.core.JsonModel ipInfo = new com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo();
                // optJSONObject returns null for an entry that is not a JSON object; that value
                // goes to IpInfo.parseJson as is and the IpInfo is still added, so each list gets
                // exactly one element per array entry.
                ipInfo.parseJson(optJSONArray.optJSONObject(i));
                ((List) ((info)).recommendList).add(ipInfo);
            }
        }
        ((info)).backUpList = new java.util.ArrayList();
        optJSONArray = json.optJSONArray(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 4));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                com.kwad.sdk.core.JsonModel ipInfo = new com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo();
                ipInfo.parseJson(optJSONArray.optJSONObject(i));
                ((List) ((info)).backUpList).add(ipInfo);
            }
        }
        ((info)).otherList = new java.util.ArrayList();
        optJSONArray = json.optJSONArray(app.common.text.StringDecryptor.decryptString(new byte[]{}, 252));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                com.kwad.sdk.core.JsonModel ipInfo = new com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo();
                ipInfo.parseJson(optJSONArray.optJSONObject(i));
                ((List) ((info)).otherList).add(ipInfo);
            }
        }
    }

    private static JSONObject b(com.kwad.sdk.core.response.model.HttpDnsInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No list is skipped when empty or null; all three keys are written on every call.
        com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 226), ((info)).recommendList);
        com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 138), ((info)).backUpList);
        com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 199), ((info)).otherList);
        return json;
    }
}
