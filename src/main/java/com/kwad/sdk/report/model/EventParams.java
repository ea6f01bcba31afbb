/*
 * Serializes a count and a list of key/value entries into JSON: each entry and the count are
 * written into one object, which is then placed under a single key of an outer object that is
 * returned. entries must be non-null, as toJson iterates it directly.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.util.List;

import org.json.JSONObject;

@KsJson
public class EventParams extends CommercialInfo {

    public int count;
    public List<ItemListEntry> entries;

    @Override
    public JSONObject toJson() {
        JSONObject kv = new JSONObject();
        for (ItemListEntry entry : this.entries) {
            JsonUtils.putValue(kv, entry.key, entry.value);
        }
        JsonUtils.putValue(kv, NativeDecoder.decodeString(new byte[]{}, 50), this.count);
        JSONObject nested = new JSONObject();
        JsonUtils.putValue(nested, NativeDecoder.decodeString(new byte[]{}, 243), kv);
        return nested;
    }


}
