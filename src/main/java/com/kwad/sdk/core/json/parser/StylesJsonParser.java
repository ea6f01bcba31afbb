/*
 * Reads and writes the templateList of AdMatrixInfo.Styles. It builds one
 * AdMatrixInfo.MatrixTemplate per JSON array element and lets each template parse itself.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class StylesJsonParser implements JsonParser {

  private static void parseFields(AdMatrixInfo.Styles styles, JSONObject json) {
    if (json == null) {
      return;
    }
    // templateList is replaced with a new empty list before reading. It is therefore non-null
    // after any non-null call, and it holds nothing when the array key is missing or not an array.
    styles.templateList = new ArrayList();
    JSONArray optJSONArray = json.optJSONArray(NativeDecoder.decode(new byte[]{}, 185));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        BaseResponseModel matrixTemplate = new AdMatrixInfo.MatrixTemplate();
        // For example, an array of two objects and one number yields three templates; the third is
        // parsed from the null that optJSONObject returns for the number.
        matrixTemplate.parseJson(optJSONArray.optJSONObject(i));
        ((List) styles.templateList).add(matrixTemplate);
      }
    }
  }

  private static JSONObject toJsonFields(AdMatrixInfo.Styles styles, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 11), styles.templateList);
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((AdMatrixInfo.Styles) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((AdMatrixInfo.Styles) model, json);
  }
}
