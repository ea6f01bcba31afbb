/*
 * Sends commercial-event reports built from an ad template through CommercialLogger. Four public
 * report methods (status, action, count, extended) each fill a CommercialRequestInfo with a type
 * code, an index, a reason and optional values, then pass it to reportEventWithFlag. That method
 * drops the report if its keyword matches the configured block list; otherwise it builds an event
 * with a category, sampling ratio, business type and tags. reportInfo instead builds a
 * CommonRequestInfo and logs it directly at ratio 1.0, with no block check. Every public method
 * catches any Throwable and hands it to ServiceProvider.reportSdkCaughtException, so reporting
 * never throws to callers.
 */
package com.kwad.sdk.commercial.report2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.info.CommonRequestInfo;
import com.kwad.sdk.core.ConfigProvider;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.JsonUtils;

import java.util.List;

import app.common.text.StringDecryptor;

public final class CommercialReporter {
  /**
   * Holds the result of the last parse of a non-empty config string. It stays null until such a
   * string is parsed, and it keeps the earlier result while the string is empty.
   */
  private static ReportConfig cachedConfig;

  /**
   * Reads the config string on every call and re-parses it whenever it is non-empty. The
   * ConfigProvider gives JsonUtils a fresh ReportConfig to fill. Because isBlocked calls this for
   * each report, each report with a non-empty keyword costs one parse.
   */
  private static ReportConfig loadConfig() {
    String raw = ServiceProvider.get(AppConfigService.class).getConfigString();
    if (!TextUtils.isEmpty(raw)) {
      cachedConfig = JsonUtils.fromJson(
          raw,
          new ConfigProvider() {
            @Override
            public JsonModel create() {
              return new ReportConfig();
            }
          });
    }
    return cachedConfig;
  }

  // Reports whose keyword contains any entry of the configured block list are skipped.
  private static boolean isBlocked(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      return false;
    }
    ReportConfig config = loadConfig();
    // With no config or no list, nothing is blocked.
    if (config == null || config.blockedKeywords == null) {
      return false;
    }
    for (String s : config.blockedKeywords) {
      // Matching is by substring, so the keyword "ad_load_fail" is blocked by the entry "load".
      // Empty entries are skipped because every string contains "", which would block all reports.
      if (!TextUtils.isEmpty(s) && keyword.contains(s)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a type 4 event with status as the index and reason as the extra, and sends it on the
   * unflagged path.
   */
  public static void reportStatus(AdTemplate adTemplate, int status, String reason) {
    try {
      CommercialRequestInfo info =
          CommercialRequestInfo.create()
              .setType(4)
              .setIndex(status)
              .setExtra(reason)
              .fromTemplate(adTemplate);

      reportEvent(adTemplate, info);
    } catch (Throwable e) {
      ServiceProvider.reportSdkCaughtException(e);
    }
  }

  /**
   * Same as reportStatus but with type 1.
   */
  public static void reportAction(AdTemplate adTemplate, int status, String reason) {
    try {
      CommercialRequestInfo info =
          CommercialRequestInfo.create()
              .setType(1)
              .setIndex(status)
              .setExtra(reason)
              .fromTemplate(adTemplate);

      reportEvent(adTemplate, info);
    } catch (Throwable e) {
      ServiceProvider.reportSdkCaughtException(e);
    }
  }

  /**
   * Builds a type 2 event that also carries count as the first value and costTime as the second.
   */
  public static void reportCount(AdTemplate adTemplate, int status, String reason, int count, int costTime) {
    try {
      CommercialRequestInfo info =
          CommercialRequestInfo.create()
              .setType(2)
              .setIndex(status)
              .setExtra(reason)
              .setSecondValue(costTime)
              .setFirstValue(count)
              .fromTemplate(adTemplate);

      reportEvent(adTemplate, info);
    } catch (Throwable e) {
      ServiceProvider.reportSdkCaughtException(e);
    }
  }

  /**
   * Builds a type 3 event and is the only report method that takes the flagged path, so it uses
   * the other category and ratio 1.0. position and channel go to extra1 and extra2, and creativeId
   * and persistence go to the first and second values.
   */
  public static void reportExtended(
      AdTemplate adTemplate,
      int status,
      String reason,
      String position,
      int creativeId,
      String channel,
      int persistence) {
    try {
      CommercialRequestInfo info =
          CommercialRequestInfo.create()
              .setType(3)
              .setIndex(status)
              .setExtra(reason)
              .setExtra1(position)
              .setFirstValue(creativeId)
              .setExtra2(channel)
              .setSecondValue(persistence)
              .fromTemplate(adTemplate);

      reportEventWithFlag(adTemplate, true, info);
    } catch (Throwable e) {
      ServiceProvider.reportSdkCaughtException(e);
    }
  }

  public static void reportInfo(AdTemplate adTemplate, String title, String desc, String action, String tag) {
    try {
      CommonRequestInfo info =
          (CommonRequestInfo)
              CommonRequestInfo.getInstance()
                  .setTitle(title)
                  .setDesc(desc)
                  .setAction(action)
                  .setTag(tag)
                  .fromTemplate(adTemplate);

      // Logs every call at ratio 1.0 and never consults the block list.
      CommercialLogger.report(
          CommercialEventBuilder.create()
              .setCategory(NativeDecoder.decodeString(new byte[]{}, 70))
              .setRatio(1.0)
              .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
              .setTags(StringDecryptor.decryptString(new byte[]{}, 178),
                  NativeDecoder.decodeString(new byte[]{}, 30))
              .setMessage(info));
    } catch (Throwable e) {
      ServiceProvider.reportSdkCaughtException(e);
    }
  }

  private static void reportEvent(AdTemplate adTemplate, CommercialRequestInfo info) {
    reportEventWithFlag(adTemplate, false, info);
  }

  // Flagged events are always sent; the others are sampled at 0.1%.
  private static void reportEventWithFlag(AdTemplate adTemplate, boolean verbose, CommercialRequestInfo info) {
    // The block check runs before any event is built, so a blocked report costs only the config
    // lookup.
    if (isBlocked(info.keyword)) {
      return;
    }

    CommercialLogger.report(
        CommercialEventBuilder.create()
            .setCategory(
                verbose
                    ? StringDecryptor.decryptString(new byte[]{}, 110)
                    : StringDecryptor.decryptString(new byte[]{}, 11))
            .setRatio(verbose ? 1.0 : 0.001)
            .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
            .setTags(StringDecryptor.decryptString(new byte[]{}, 7),
                StringDecryptor.decryptString(new byte[]{}, 25))
            .setMessage(info));
  }

  /**
   * Gives the JSON shape parsed in loadConfig. blockedKeywords stays null when the config omits
   * it.
   */
  @KsJson
  public static class ReportConfig extends BaseResponseModel {
    public List<String> blockedKeywords;
  }
}
