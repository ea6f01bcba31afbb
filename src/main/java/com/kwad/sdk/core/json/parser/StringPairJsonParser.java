/*
 * Reads and writes the className and methodName strings of a Rule as a two-field JSON object. On
 * read it maps the text null to empty; on write it drops empty fields.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.resource.Rule;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StringPairJsonParser implements JsonParser {

  private static void parseFields(Rule rule, JSONObject json) {
    // A null json leaves both fields untouched. A non-null one overwrites both, so a missing key
    // clears that field to "".
    if (json == null) {
      return;
    }
    rule.className = json.optString(NativeDecoder.decode(new byte[]{}, 30));
    if (JSONObject.NULL.toString().equals(rule.className)) {
      rule.className = "";
    }
    rule.methodName = json.optString(NativeDecoder.decode(new byte[]{}, 113));
    if (JSONObject.NULL.toString().equals(rule.methodName)) {
      rule.methodName = "";
    }
  }

  private static JSONObject toJsonFields(Rule rule, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String className = rule.className;
    // The two checks are separate, so a Rule with only methodName set produces an object with a
    // single entry.
    if (className != null && !className.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 76), rule.className);
    }
    String methodName = rule.methodName;
    if (methodName != null && !methodName.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 96), rule.methodName);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((Rule) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((Rule) model, json);
  }
}
