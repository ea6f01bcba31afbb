/*
 * Converts a ReportData record to and from an org.json JSONObject through the JsonParser
 * interface. parseJson and toJson cast the JsonModel to ReportData and pass it to fillFromJson or
 * fillToJson, which walk the same fields in the same order. Each JSON key is built at call time by
 * NativeDecoder.decodeString or StringDecryptor.decryptString from an empty byte array and an int.
 * Reading assigns every field and uses org.json defaults for absent keys. Writing leaves out zero
 * numbers, false, and null or empty strings, so those values read back as the same defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of ReportData objects; the two public
 * methods only cast and delegate to the static helpers below.
 */
public final class ReportJsonParser implements JsonParser {

  /**
   * The cast means any JsonModel other than a ReportData throws ClassCastException before anything
   * is read; the record is filled in place and nothing is returned.
   */
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {

    fillFromJson((ReportData) jsonModel, jSONObject);
  }

  /**
   * Same cast rule as parseJson; returns whatever fillToJson wrote into, which is the caller's
   * jSONObject when it is non-null and a new object otherwise.
   */
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return fillToJson((ReportData) jsonModel, jSONObject);
  }

  /**
   * Overwrites every field of reportData, including those whose keys are absent, so values left
   * from earlier use are replaced by defaults: 0 from optLong and optInt, false from optBoolean,
   * "" from optString, and null from optJSONObject and optJSONArray.
   */
  private static void fillFromJson(ReportData reportData, JSONObject jSONObject) {
    // A null source returns at once, so the record keeps all its earlier values rather than being
    // reset to defaults.
    if (jSONObject == null) {
      return;
    }
    // optLong falls back to 0 when the key is missing or its value cannot be read as a number, and
    // it truncates a fractional value: 12.9 becomes 12.
    reportData.timestamp = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 35));
    reportData.sessionId = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 115));
    // Any result equal to the text of JSONObject.NULL, whether a JSON null reported that way or
    // the literal word, becomes "", so fillToJson later treats it as empty and omits the key.
    if (JSONObject.NULL.toString().equals(reportData.sessionId)) {
      reportData.sessionId = "";
    }
    reportData.sessionTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 168));
    reportData.timeFromSession = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 147));
    reportData.actionType = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 46));
    reportData.pageUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 241));
    if (JSONObject.NULL.toString().equals(reportData.pageUrl)) {
      reportData.pageUrl = "";
    }
    reportData.llsid = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 151));
    // optJSONObject gives null for a missing key or a non-object value; fillToJson passes both
    // extra objects on without a null check.
    reportData.extraJson = jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 16));
    reportData.extraInfoJson = jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 113));
    reportData.posId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 53));
    reportData.contentType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 242));
    reportData.realShowType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 110));
    reportData.photoId = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 70));
    reportData.position = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 85));
    reportData.firstShowTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 76));
    reportData.lastShowTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 20));
    reportData.showDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 96));
    reportData.playDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 125));
    reportData.blockDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 37));
    reportData.loadDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 227));
    reportData.renderDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 71));
    reportData.startTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 13));
    reportData.endTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 0));
    // The fallback for a missing or non-numeric key is parsed from decoded text with new
    // Integer(String). Text that is not a decimal integer throws NumberFormatException and stops
    // the parse here, leaving the fields above assigned and those below unchanged.
    reportData.contentSourceType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 235), new Integer(StringDecryptor.decryptString(new byte[]{}, 102)).intValue());
    reportData.adSourceType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 102));
    reportData.entryPageSource = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 224));
    if (JSONObject.NULL.toString().equals(reportData.entryPageSource)) {
      reportData.entryPageSource = "";
    }
    // A new URLPackage replaces any earlier instance before parsing, so a missing nested key still
    // gives a fresh object. The nested JSONObject, possibly null, is handed to
    // URLPackage.parseJson as it is.
    reportData.urlPackage = new URLPackage();
    reportData.urlPackage.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 69)));
    // Same replace-then-parse order as urlPackage, for the referer package; the new instance must
    // exist before parseJson is called on it.
    reportData.refererUrlPackage = new URLPackage();
    reportData.refererUrlPackage.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 169)));
    reportData.loadTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 193));
    reportData.referer = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 93));
    if (JSONObject.NULL.toString().equals(reportData.referer)) {
      reportData.referer = "";
    }
    // Both arrays may be null after parsing when their keys are missing or hold non-arrays;
    // fillToJson writes them back without a check.
    reportData.pointsArray = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 106));
    reportData.extraArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 13));
    // ReportExtra follows the same pattern: a new nested model is created first, and then it
    // parses its own sub-object.
    reportData.reportExtra = new ReportData.ReportExtra();
    reportData.reportExtra.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 21)));
    reportData.loadCount = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 209));
    reportData.loadType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 138));
    // Read with an explicit fallback, like contentSourceType, and subject to the same
    // NumberFormatException rule if the fallback text does not parse.
    reportData.retryType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 98), new Integer(StringDecryptor.decryptString(new byte[]{}, 61)).intValue());
    reportData.errorType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 166));
    reportData.sceneType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 3), new Integer(StringDecryptor.decryptString(new byte[]{}, 62)).intValue());
    reportData.sceneName = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 167));
    if (JSONObject.NULL.toString().equals(reportData.sceneName)) {
      reportData.sceneName = "";
    }
    reportData.errorMsg = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 137));
    if (JSONObject.NULL.toString().equals(reportData.errorMsg)) {
      reportData.errorMsg = "";
    }
    // errorCode's fallback text comes from NativeDecoder rather than StringDecryptor, but it is
    // parsed and can fail in the same way as the other explicit fallbacks.
    reportData.errorCode = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 170), new Integer(NativeDecoder.decodeString(new byte[]{}, 172)).intValue());
    reportData.creativeId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 134));
    reportData.adLogId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 37));
    if (JSONObject.NULL.toString().equals(reportData.adLogId)) {
      reportData.adLogId = "";
    }
    reportData.adInfo = jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 144));
    reportData.adInfoArray = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 153));
    reportData.downloadDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 180));
    reportData.pageType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 59), new Integer(NativeDecoder.decodeString(new byte[]{}, 252)).intValue());
    reportData.pageStatus = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 57));
    reportData.pageIndex = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 248));
    reportData.pageCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 133));
    reportData.pageList = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 247));
    // optBoolean accepts a JSON boolean or the text "true" or "false" in any letter case; any
    // other value, or a missing key, gives false.
    reportData.isPageShown = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 99));
    reportData.pageSource = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 171));
    if (JSONObject.NULL.toString().equals(reportData.pageSource)) {
      reportData.pageSource = "";
    }
    reportData.pageEnterType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 249), new Integer(StringDecryptor.decryptString(new byte[]{}, 242)).intValue());
    reportData.clickTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 126));
    reportData.dwellTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 60));
    reportData.clickType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 23));
    reportData.clickPosition = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 144));
    if (JSONObject.NULL.toString().equals(reportData.clickPosition)) {
      reportData.clickPosition = "";
    }
    reportData.touchDownTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 26));
    reportData.touchUpTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 98));
    reportData.moveDistance = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 24));
    reportData.moveDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 81));
    reportData.touchAction = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 190));
    if (JSONObject.NULL.toString().equals(reportData.touchAction)) {
      reportData.touchAction = "";
    }
    reportData.videoUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 47));
    if (JSONObject.NULL.toString().equals(reportData.videoUrl)) {
      reportData.videoUrl = "";
    }
    reportData.videoDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 176));
    reportData.videoPlayTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 25));
    reportData.videoQuality = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 174));
    reportData.videoExtraArray = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 62));
    reportData.videoSize = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 25));
    reportData.videoTagArray = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 21));
    reportData.pageTag = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 140));
    if (JSONObject.NULL.toString().equals(reportData.pageTag)) {
      reportData.pageTag = "";
    }
    reportData.interactionId = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 0));
    if (JSONObject.NULL.toString().equals(reportData.interactionId)) {
      reportData.interactionId = "";
    }
    reportData.materialId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 206));
    if (JSONObject.NULL.toString().equals(reportData.materialId)) {
      reportData.materialId = "";
    }
    reportData.materialUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 117));
    if (JSONObject.NULL.toString().equals(reportData.materialUrl)) {
      reportData.materialUrl = "";
    }
    reportData.templateId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 163));
    if (JSONObject.NULL.toString().equals(reportData.templateId)) {
      reportData.templateId = "";
    }
    reportData.templateType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 135));
    reportData.skipPageUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 214));
    if (JSONObject.NULL.toString().equals(reportData.skipPageUrl)) {
      reportData.skipPageUrl = "";
    }
    reportData.stepInfo = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 77));
    if (JSONObject.NULL.toString().equals(reportData.stepInfo)) {
      reportData.stepInfo = "";
    }
    reportData.trace = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 133));
    if (JSONObject.NULL.toString().equals(reportData.trace)) {
      reportData.trace = "";
    }
    reportData.traceType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 50));
    reportData.traceStep = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 127));
    reportData.sdkVersion = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 229));
    if (JSONObject.NULL.toString().equals(reportData.sdkVersion)) {
      reportData.sdkVersion = "";
    }
    reportData.appVersion = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 212));
    if (JSONObject.NULL.toString().equals(reportData.appVersion)) {
      reportData.appVersion = "";
    }
    reportData.appName = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 41));
    if (JSONObject.NULL.toString().equals(reportData.appName)) {
      reportData.appName = "";
    }
    // sdkType is read with plain optInt, with no fallback, so a missing key gives 0 and fillToJson
    // will then omit it.
    reportData.sdkType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 114));
    // installTime, installEndTime and installDuration are read independently; nothing here checks
    // that the duration equals the difference between the two times.
    reportData.installTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 31));
    reportData.installEndTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 253));
    reportData.installDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 37));
    reportData.installDesc = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 49));
    if (JSONObject.NULL.toString().equals(reportData.installDesc)) {
      reportData.installDesc = "";
    }
    // Last field read; it uses the same null-text-to-empty rule as the other string fields, so
    // every string field ends either non-null or "".
    reportData.installStatus = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 29));
    if (JSONObject.NULL.toString().equals(reportData.installStatus)) {
      reportData.installStatus = "";
    }
  }

  /**
   * Writes only the fields that differ from what fillFromJson assigns for an absent key, plus a
   * fixed set written unconditionally: the nested JSON objects and arrays, the three nested
   * models, and the six ints that are read with an explicit fallback. Keys that this method never
   * names stay as they were in a passed-in object.
   */
  private static JSONObject fillToJson(ReportData reportData, JSONObject jSONObject) {
    // A null target gets a new JSONObject, so callers may pass null and rely on the return value.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Zero is the optLong default, so skipping it keeps the round trip: timestamp 0 is omitted,
    // and fillFromJson reading the missing key assigns 0 again.
    if (reportData.timestamp != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 208), reportData.timestamp);
    }
    // Null and empty strings are both omitted. Reading the absent key back gives "" from
    // optString, so a null sessionId comes back as "" rather than null.
    if (!(reportData.sessionId == null || reportData.sessionId.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 32), reportData.sessionId);
    }
    if (reportData.sessionTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 37), reportData.sessionTime);
    }
    if (reportData.timeFromSession != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 22), reportData.timeFromSession);
    }
    if (reportData.actionType != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 24), reportData.actionType);
    }
    if (!(reportData.pageUrl == null || reportData.pageUrl.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 238), reportData.pageUrl);
    }
    if (reportData.llsid != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 173), reportData.llsid);
    }
    // Written with no null check; what JsonUtils.putValue does with a null extraJson or
    // extraInfoJson is left to that helper.
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 135), reportData.extraJson);
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 51), reportData.extraInfoJson);
    if (reportData.posId != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 206), reportData.posId);
    }
    if (reportData.contentType != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 136), reportData.contentType);
    }
    if (reportData.realShowType != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 161), reportData.realShowType);
    }
    if (reportData.photoId != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 108), reportData.photoId);
    }
    if (reportData.position != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 59), reportData.position);
    }
    if (reportData.firstShowTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 89), reportData.firstShowTime);
    }
    if (reportData.lastShowTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 116), reportData.lastShowTime);
    }
    if (reportData.showDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 129), reportData.showDuration);
    }
    if (reportData.playDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 241), reportData.playDuration);
    }
    if (reportData.blockDuration != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 61), reportData.blockDuration);
    }
    if (reportData.loadDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 165), reportData.loadDuration);
    }
    if (reportData.renderDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 183), reportData.renderDuration);
    }
    if (reportData.startTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 89), reportData.startTime);
    }
    if (reportData.endTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 240), reportData.endTime);
    }
    // Written even when 0, because fillFromJson uses a fallback parsed from text for a missing
    // key. If 0 were omitted, it could read back as that fallback. Written explicitly,
    // contentSourceType 0 reads back as 0 through optInt.
    JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 85), reportData.contentSourceType);
    if (reportData.adSourceType != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 248), reportData.adSourceType);
    }
    if (!(reportData.entryPageSource == null || reportData.entryPageSource.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 243), reportData.entryPageSource);
    }
    // Nested models go through JsonUtils.putModel rather than putValue and are passed even when
    // null, leaving that case to the helper.
    JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 135), reportData.urlPackage);
    JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 3), reportData.refererUrlPackage);
    if (reportData.loadTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 101), reportData.loadTime);
    }
    if (!(reportData.referer == null || reportData.referer.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 227), reportData.referer);
    }
    JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 51), reportData.pointsArray);
    JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 84), reportData.extraArray);
    // reportExtra is written unconditionally, like the two URL packages, so its key is always
    // handed to putModel whatever the model holds.
    JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 174), reportData.reportExtra);
    if (reportData.loadCount != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 251), reportData.loadCount);
    }
    if (reportData.loadType != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 211), reportData.loadType);
    }
    // Unconditional for the same reason as contentSourceType. retryType, sceneType, errorCode,
    // pageType and pageEnterType all have read-side fallbacks, and each is written even when 0.
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 136), reportData.retryType);
    if (reportData.errorType != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 28), reportData.errorType);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 246), reportData.sceneType);
    if (!(reportData.sceneName == null || reportData.sceneName.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 15), reportData.sceneName);
    }
    if (!(reportData.errorMsg == null || reportData.errorMsg.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 255), reportData.errorMsg);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 62), reportData.errorCode);
    if (reportData.creativeId != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 137), reportData.creativeId);
    }
    if (!(reportData.adLogId == null || reportData.adLogId.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 31), reportData.adLogId);
    }
    JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 204), reportData.adInfo);
    // adInfo and adInfoArray are written without a check, matching the read side, where either may
    // be null.
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 21), reportData.adInfoArray);
    if (reportData.downloadDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 58), reportData.downloadDuration);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 244), reportData.pageType);
    if (reportData.pageStatus != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 134), reportData.pageStatus);
    }
    if (reportData.pageIndex != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 27), reportData.pageIndex);
    }
    if (reportData.pageCount != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 55), reportData.pageCount);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 129), reportData.pageList);
    // Only true is written; false is the optBoolean default, so an absent key reads back as false.
    if (reportData.isPageShown) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 103), reportData.isPageShown);
    }
    if (!(reportData.pageSource == null || reportData.pageSource.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 118), reportData.pageSource);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 116), reportData.pageEnterType);
    if (reportData.clickTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 238), reportData.clickTime);
    }
    if (reportData.dwellTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 169), reportData.dwellTime);
    }
    if (reportData.clickType != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 66), reportData.clickType);
    }
    if (!(reportData.clickPosition == null || reportData.clickPosition.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 185), reportData.clickPosition);
    }
    if (reportData.touchDownTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 18), reportData.touchDownTime);
    }
    if (reportData.touchUpTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 106), reportData.touchUpTime);
    }
    if (reportData.moveDistance != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 135), reportData.moveDistance);
    }
    if (reportData.moveDuration != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 102), reportData.moveDuration);
    }
    if (!(reportData.touchAction == null || reportData.touchAction.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 164), reportData.touchAction);
    }
    if (!(reportData.videoUrl == null || reportData.videoUrl.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 183), reportData.videoUrl);
    }
    if (reportData.videoDuration != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 59), reportData.videoDuration);
    }
    if (reportData.videoPlayTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 81), reportData.videoPlayTime);
    }
    if (reportData.videoQuality != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 166), reportData.videoQuality);
    }
    // The video arrays are passed on without null checks, as with pointsArray and pageList above.
    JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 80), reportData.videoExtraArray);
    if (reportData.videoSize != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 243), reportData.videoSize);
    }
    JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 254), reportData.videoTagArray);
    if (!(reportData.pageTag == null || reportData.pageTag.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 104), reportData.pageTag);
    }
    if (!(reportData.interactionId == null || reportData.interactionId.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 101), reportData.interactionId);
    }
    if (!(reportData.materialId == null || reportData.materialId.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 102), reportData.materialId);
    }
    if (!(reportData.materialUrl == null || reportData.materialUrl.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 25), reportData.materialUrl);
    }
    if (!(reportData.templateId == null || reportData.templateId.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 208), reportData.templateId);
    }
    if (reportData.templateType != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 255), reportData.templateType);
    }
    if (!(reportData.skipPageUrl == null || reportData.skipPageUrl.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 182), reportData.skipPageUrl);
    }
    if (!(reportData.stepInfo == null || reportData.stepInfo.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 134), reportData.stepInfo);
    }
    if (!(reportData.trace == null || reportData.trace.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 22), reportData.trace);
    }
    if (reportData.traceType != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 183), reportData.traceType);
    }
    if (reportData.traceStep != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 8), reportData.traceStep);
    }
    if (!(reportData.sdkVersion == null || reportData.sdkVersion.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 144), reportData.sdkVersion);
    }
    if (!(reportData.appVersion == null || reportData.appVersion.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 78), reportData.appVersion);
    }
    if (!(reportData.appName == null || reportData.appName.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 117), reportData.appName);
    }
    // sdkType is omitted at 0, which matches its plain optInt read, where a missing key also gives
    // 0.
    if (reportData.sdkType != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 233), reportData.sdkType);
    }
    if (reportData.installTime != 0) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 16), reportData.installTime);
    }
    if (reportData.installEndTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 15), reportData.installEndTime);
    }
    if (reportData.installDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 195), reportData.installDuration);
    }
    // The install strings follow the same rule as the other strings: null or "" means no key, and
    // reading the missing key yields "".
    if (!(reportData.installDesc == null || reportData.installDesc.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 138), reportData.installDesc);
    }
    if (!(reportData.installStatus == null || reportData.installStatus.equals(""))) {
      JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 205), reportData.installStatus);
    }
    // Returns the object that was filled, either the caller's or the one created at the top, so
    // toJson callers should use this value.
    return jSONObject;
  }
}
