/*
 * Maps the packageName string of AppPackageHandler.AppPackageInfo2 to and from JSON. parseJson and
 * toJson cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.AppPackageHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class PackageNameJsonParser implements JsonParser {

  private static void parseFields(AppPackageHandler.AppPackageInfo2 appPackageInfo2, JSONObject json) {
    if (json == null) {
      return;
    }
    appPackageInfo2.packageName = json.optString(NativeDecoder.decode(new byte[]{}, 227));
    // optString returns "" for a missing key. A value that reads as the text null is also turned
    // into "" here, so callers see one empty form.
    if (JSONObject.NULL.toString().equals(appPackageInfo2.packageName)) {
      appPackageInfo2.packageName = "";
    }
  }

  private static JSONObject toJsonFields(AppPackageHandler.AppPackageInfo2 appPackageInfo2, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String packageName = appPackageInfo2.packageName;
    // An empty package name is left out of the output rather than written.
    if (packageName != null && !packageName.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 120), appPackageInfo2.packageName);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((AppPackageHandler.AppPackageInfo2) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((AppPackageHandler.AppPackageInfo2) model, json);
  }
}
