/*
 * Holds the parsed reporting configuration: the ordered rule list that RuleManager scans from
 * first to last, and an upload interval with a fallback of 5000.
 */
package com.kwad.sdk.report;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleConfig implements JsonConvertible {
    public List<Rule> rules;
    public long intervalTime;

    public final void parseJson(@Nullable JSONObject json) {
        // Expects a non-null object. The interval defaults to 5000 when absent, and every array
        // element becomes a Rule, parsed from null when the element is not an object.
        this.intervalTime = json.optInt(NativeDecoder.decodeString(new byte[]{}, 164), 5000);
        this.rules = new ArrayList<>();
        JSONArray array = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 88));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Rule rule = new Rule();
                rule.parseJson(array.optJSONObject(i));
                this.rules.add(rule);
            }
        }
    }

    public final long getIntervalTime() {
        // Values that are not positive fall back to 5000, so 0 or -1 give 5000 while 3000 stays
        // 3000.
        long j = this.intervalTime;
        if (j > 0) {
            return j;
        }
        return 5000;
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }
}
