/*
 * Holds process-wide URL rule sets for ad web views and decides, for each URL a WebView loads,
 * whether it should be intercepted, sending reports through EventReporter as it goes. parseConfig
 * fills the static sets from a JSON config, and saveConfig and loadConfig persist them in a
 * KeyValueStore, with configReady recording that rules have arrived. shouldInterceptRequest and
 * shouldInterceptUrl first skip three URL prefixes, then ask fetchRuleForUrl for a per-path action
 * (memory map, then stored entries, then a blocking HTTP call), then test the intercept, report
 * and type-specific rule sets through findMatchingPattern. The Interceptor2 from
 * createResponseInterceptor separately inspects response headers and reports them.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.network.request.HttpCallImpl;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.utils.ActionDispatcher;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位的URL规则配置、匹配与上报
 */
public class WebUrlFilter {

  /**
   * Regex patterns that exempt a URL from the rule checks in shouldInterceptUrl, and that suppress
   * the header report when they match the response source. Copy-on-write sets let
   * findMatchingPattern iterate while parseConfig replaces the contents.
   */
  private static final Set<String> interceptUrls = new CopyOnWriteArraySet();
  /**
   * Checked first for intercept types 2 and 3 in getRuleByType; a match returns the pattern, so
   * the URL is intercepted.
   */
  private static final Set<String> blockRules = new CopyOnWriteArraySet();
  /**
   * The only set used for type 1, and checked after blockRules for types 2 and 3; a match here
   * also makes getRuleByType return a non-empty rule, so the URL is intercepted too.
   */
  private static final Set<String> allowRules = new CopyOnWriteArraySet();
  /**
   * A match only triggers reportUrlEvent and never changes the intercept decision.
   */
  private static final Set<String> reportPatterns = new CopyOnWriteArraySet();
  /**
   * Only exposed through getTrustedHosts; nothing in this class reads it for a decision.
   */
  private static final Set<String> trustedHosts = new CopyOnWriteArraySet();
  /**
   * Consulted only by reportUrlCheck.
   */
  private static final Set<String> monitorPatterns = new CopyOnWriteArraySet();
  private static final Set<String> excludePatterns = new HashSet<String>();
  /**
   * Set true by parseConfig even when the config held no rules, and restored by loadConfig. It
   * gates most of getRuleByType and the reportJsEvent call.
   */
  private static boolean configReady = false;
  /**
   * Maps a URL path to the action string returned by the server. It is trimmed when it grows past
   * 1000 entries and written to storage by a delayed task.
   */
  private static final Map<String, String> urlCache = new HashMap<String, String>();
  /**
   * While false, fetchRuleForUrl reloads stored path entries into urlCache on a miss. It is true
   * only while a delayed save is pending.
   */
  private static volatile boolean cacheLoaded = false;
  public static final Set<String> exemptUrls = new CopyOnWriteArraySet<>();
  /**
   * Per-slot type read from config; getTypeOf returns it.
   */
  private int type;

  static {
    trustedHosts.addAll(Arrays.asList(new String[]{}));
    blockRules.addAll(Arrays.asList(new String[]{}));
  }

  /** 从配置读取广告位的类型值 */
  public WebUrlFilter(JSONObject jSONObject) {
    // optInt yields 0 when the key is absent or not numeric, matching the 0 that getTypeOf returns
    // when no filter exists.
    type = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 69));
  }

  /** 写入广告位的类型值 */
  public void writeToJson(JSONObject jSONObject) {
    try {
      // On failure the error is logged and the object is left without the type field.
      jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 26), type);
    } catch (JSONException e) {
      Logger2.logError(e);
    }
  }

  /**
   * Each array replaces its set only when it is present and non-empty, so an absent or empty array
   * keeps the previous rules. For example, a config with only a one-item intercept array resets
   * interceptUrls and leaves every other set as it was. Empty strings are skipped, and each
   * section has its own try, so a bad section does not stop the next.
   */
  public static void parseConfig(JSONObject jSONObject) {
    try {
      JSONArray jSONArray0 = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 162));
      if (jSONArray0 != null && jSONArray0.length() > 0) {
        interceptUrls.clear();
        for (int i0 = 0; i0 < jSONArray0.length(); ++i0) {
          String pattern = jSONArray0.optString(i0);
          if (!TextUtils.isEmpty(pattern)) {
            interceptUrls.add(pattern);
          }
        }
      }
    } catch (Exception e) { }
    try {
      JSONArray jSONArray3 = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 43));
      if (jSONArray3 != null && jSONArray3.length() > 0) {
        blockRules.clear();
        for (int i3 = 0; i3 < jSONArray3.length(); ++i3) {
          String pattern = jSONArray3.optString(i3);
          if (!TextUtils.isEmpty(pattern)) {
            blockRules.add(pattern);
          }
        }
      }
    } catch (Exception e) { }
    try {
      JSONArray jSONArray3 = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 112));
      if (jSONArray3 != null && jSONArray3.length() > 0) {
        allowRules.clear();
        for (int i3 = 0; i3 < jSONArray3.length(); ++i3) {
          String pattern = jSONArray3.optString(i3);
          if (!TextUtils.isEmpty(pattern)) {
            allowRules.add(pattern);
          }
        }
      }
    } catch (Exception e) { }
    // The nested object carries the report, trusted and monitor arrays; if it is missing, those
    // three sets stay unchanged.
    JSONObject hk = jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 196));
    if (hk != null) {
      try {
        JSONArray reportArray = hk.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 73));
        if (reportArray != null && reportArray.length() > 0) {
          reportPatterns.clear();
          for (int i = 0; i < reportArray.length(); ++i) {
            String host = reportArray.optString(i);
            if (!TextUtils.isEmpty(host)) {
              reportPatterns.add(host);
            }
          }
        }
        JSONArray trustedArray = hk.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 171));
        if (trustedArray != null && trustedArray.length() > 0) {
          trustedHosts.clear();
          for (int i = 0; i < trustedArray.length(); ++i) {
            String host = trustedArray.optString(i);
            if (!TextUtils.isEmpty(host)) {
              trustedHosts.add(host);
            }
          }
        }
        JSONArray monitorArray = hk.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 77));
        if (monitorArray != null && monitorArray.length() > 0) {
          monitorPatterns.clear();
          for (int i = 0; i < monitorArray.length(); ++i) {
            String host = monitorArray.optString(i);
            if (!TextUtils.isEmpty(host)) {
              monitorPatterns.add(host);
            }
          }
        }
      } catch (Exception e) { }
    }
    // Set even if every section was absent or failed, so later checks treat the current sets as
    // the live configuration.
    configReady = true;
  }


  /**
   * 返回集合中第一个匹配的规则
   */
  public static String firstMatch(String ss, Set blockList) {
    // Returns null both when nothing matches and when a pattern fails to compile, because that
    // exception ends the whole scan.
    return findMatchingPattern(ss, blockList);
  }

  /**
   * Returns the live set, so callers see later updates and can change it.
   */
  public static Set getInterceptUrls() {
    return interceptUrls;
  }

  /**
   * Persists the six rule sets and configReady so that loadConfig can restore them on a later
   * start; urlCache is persisted separately by fetchRuleForUrl.
   */
  public static void saveConfig(KeyValueStore cache) {
    cache.putSet(
      NativeDecoder.decodeString(new byte[]{}, 83),
      interceptUrls
    );
    cache.putSet(
      StringDecryptor.decryptString(new byte[]{}, 226),
      blockRules
    );
    cache.putSet(
      NativeDecoder.decodeString(new byte[]{}, 204),
      allowRules
    );
    cache.putSet(
      NativeDecoder.decodeString(new byte[]{}, 147),
      reportPatterns
    );
    cache.putSet(
      StringDecryptor.decryptString(new byte[]{}, 58),
      trustedHosts
    );
    cache.putBoolean(
      NativeDecoder.decodeString(new byte[]{}, 176),
      configReady
    );
    cache.putSet(
      StringDecryptor.decryptString(new byte[]{}, 78),
      monitorPatterns
    );
  }

  /** 从本地缓存读取规则配置 */
  public static void loadConfig(KeyValueStore cache) {
    // Stored values are merged into the current sets rather than replacing them, and passing each
    // set as its own default means a missing key adds nothing. configReady is overwritten outright
    // and becomes false when the key is absent, so calling this after parseConfig can turn the
    // flag back off.
    Set<String> intercept = interceptUrls;
    intercept.addAll(cache.getSet(NativeDecoder.decodeString(new byte[]{}, 53), intercept));
    Set<String> block = blockRules;
    block.addAll(cache.getSet(NativeDecoder.decodeString(new byte[]{}, 226), block));
    Set<String> allow = allowRules;
    allow.addAll(cache.getSet(StringDecryptor.decryptString(new byte[]{}, 181), allow));
    Set<String> report = reportPatterns;
    report.addAll(cache.getSet(StringDecryptor.decryptString(new byte[]{}, 140), report));
    Set<String> trusted = trustedHosts;
    trusted.addAll(cache.getSet(StringDecryptor.decryptString(new byte[]{}, 61), trusted));
    configReady = cache.getBoolean(StringDecryptor.decryptString(new byte[]{}, 43), false);
    Set<String> monitor = monitorPatterns;
    monitor.addAll(cache.getSet(NativeDecoder.decodeString(new byte[]{}, 29), monitor));
  }

  /**
   * Returns 0 when the ad info or its filter is null, otherwise the type read from config.
   */
  public static int getTypeOf(AdInfo3 adInfo) {
    if (adInfo == null) {
      return 0;
    }
    WebUrlFilter hxInfo = adInfo.getHxInfo();
    if (hxInfo == null) {
      return 0;
    }
    return hxInfo.type;
  }

  /**
   * Checks run in a fixed order and the first decisive one wins: skipped prefixes, the server
   * action, a missing model, the exempt patterns, then the type rules. Reports fire as side
   * effects before the final answer. url must be non-null because startsWith is called on it at
   * once, and fetchRuleForUrl can block the calling thread on a network round trip.
   */
  public static boolean shouldInterceptUrl(
    WebView webView, AtomicInteger cachedStage, AdModel aModel, String url,
    boolean isSubResource,
    boolean renderedSsr
  ) {
    // URLs with any of these three prefixes are never intercepted and trigger no lookup or report.
    if (url.startsWith(StringDecryptor.decryptString(new byte[]{}, 137))
      || url.startsWith(StringDecryptor.decryptString(new byte[]{}, 218))
      || url.startsWith(NativeDecoder.decodeString(new byte[]{}, 43))) {
      return false;
    }
    // The server action is consulted only when AdUtils2.isBlockedUrl returns false. A true result
    // intercepts immediately, even when aModel is null and before any rule set is tested.
    if (!AdUtils2.isBlockedUrl(url, cachedStage) && fetchRuleForUrl(
      webView, cachedStage,
      url, true
    )) {
      return true;
    }
    if (aModel == null) {
      return false;
    }
    if (!TextUtils.isEmpty(findMatchingPattern(url, excludePatterns))) {
      return false;
    }
    // A URL matching an intercept pattern is let through and skips both reports below.
    if (!TextUtils.isEmpty(findMatchingPattern(url, interceptUrls))) {
      return false;
    }
    // 命中上报规则时上报
    String value2 = findMatchingPattern(url, reportPatterns);
    if (!TextUtils.isEmpty(value2)) {
      reportUrlEvent(aModel.getAdInfo(), url, value2);
    }
    // Returns the matched pattern or a fixed marker string; any non-empty result means intercept.
    String removed = getRuleByType(
      url, aModel.getInterceptType(renderedSsr),
      isSubResource,
      renderedSsr
    );
    // Reported only once config is ready, so type-3 interceptions made before config arrives are
    // not reported.
    if (!TextUtils.isEmpty(removed) && configReady) {
      reportJsEvent(
        aModel.getAdInfo(),
        url, removed
      );
    }
    return !TextUtils.isEmpty(removed);
  }

  public static boolean getConfigReady() {
    return configReady;
  }

  /**
   * A null request or a null URI gives false; otherwise the URL string goes to shouldInterceptUrl
   * with the same flags.
   */
  public static boolean shouldInterceptRequest(
    WebView webView,
    AtomicInteger cachedStage,
    AdModel model,
    WebResourceRequest request, boolean isSubResource, boolean renderedSsr
  ) {
    if (request == null) {
      return false;
    }
    Uri uri = request.getUrl();
    if (uri == null) {
      return false;
    }
    String urlString = uri.toString();
    return shouldInterceptUrl(webView, cachedStage, model, urlString, isSubResource, renderedSsr);
  }

  /**
   * 检查网络应答的头部并上报
   */
  public static Interceptor2 createResponseInterceptor() {
    // The request proceeds first, and the same response is always returned; the interceptor only
    // reads three headers (each defaulting to an empty string) and reports.
    return new Interceptor2() {
      @Override
      public Response2 intercept(Chain chain) throws IOException {
        Response2 response2 = chain.proceed(chain.request());
        String headerValue = response2.getHeader(NativeDecoder.decodeString(new byte[]{}, 23), "");
        String counts = response2.getHeader(NativeDecoder.decodeString(new byte[]{}, 4), "");
        String type = response2.getHeader(NativeDecoder.decodeString(new byte[]{}, 135), "");
        String body = "";
        // Only a response with this exact status code also has its body reported, together with
        // the count and type headers.
        if (response2.getCode() == 8848
        ) {
          body = response2.getBody();
          String finalBody = body;
          EventReporter.getInstance().reportCustom(
            new RequestBodyProvider() {
              @Override
              public RequestBuilder build()
                throws Exception {
                JSONObject json = new JSONObject();
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 106), finalBody);
                json.putOpt(StringDecryptor.decryptString(new byte[]{}, 255), counts);
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 169), type);
                return ReportBuilder.create()
                  .setType(StringDecryptor.decryptString(new byte[]{}, 138))
                  .setAppName(
                    json.toString()
                  );
              }
            },
            StringDecryptor.decryptString(new byte[]{}, 83)
          );
        }
        // The first header is parsed as a bracketed list: with items x, y, z the source is x and
        // the target is z. A single-item list leaves both empty because more than one item is
        // required. If parsing or parseInt fails, stackSize stays 0, though source and target may
        // already be set.
        int stackSize = 0;
        String source = "";
        String target = "";
        try {
          String[] split = parseBracketList(headerValue);
          if (split != null && split.length > 1) {
            source = split[0];
            target = split[split.length - 1];
          }
          stackSize = Integer.parseInt(counts);
        } catch (Exception e) {
        }
        String finalType = type;
        String finalTarget = target;
        String finalSource = source;
        // An empty header, or a count that is 0 or not an integer, returns the response with no
        // report.
        if (!TextUtils.isEmpty(headerValue)) {
          if (stackSize == 0) {
            return response2;
          }
        } else {
          return response2;
        }
        // A source matching an intercept pattern suppresses the report.
        if (!TextUtils.isEmpty(firstMatch(finalSource, getInterceptUrls()))) {
          return response2;
        }
        String finalHeaderValue = headerValue;
        String finalCounts = counts;
        EventReporter.getInstance().reportCustom(
          new RequestBodyProvider() {
            @Override
            public RequestBuilder build()
              throws Exception {
              JSONObject json = new JSONObject();
              json.putOpt(NativeDecoder.decodeString(new byte[]{}, 154), finalHeaderValue);
              json.putOpt(StringDecryptor.decryptString(new byte[]{}, 106), finalCounts);
              json.putOpt(NativeDecoder.decodeString(new byte[]{}, 121), finalSource);
              json.putOpt(StringDecryptor.decryptString(new byte[]{}, 228), finalTarget);
              json.putOpt(StringDecryptor.decryptString(new byte[]{}, 13), finalType);
              return ReportBuilder.create()
                .setType(NativeDecoder.decodeString(new byte[]{}, 26))
                .setAppName(
                  json.toString()
                );
            }
          },
          NativeDecoder.decodeString(new byte[]{}, 52)
        );
        return response2;
      }
    };
  }

  /**
   * The report body is built lazily in build(), so adInfo is dereferenced only when the reporter
   * calls it, not at this call.
   */
  public static void reportUrlEvent(AdInfo3 adInfo, String url, String pattern) {
    class InterceptRequestBody implements RequestBodyProvider {

      @Override
      public RequestBuilder build()
        throws Exception {
        JSONObject json = new JSONObject();
        json.putOpt(StringDecryptor.decryptString(new byte[]{}, 101), url);
        JSONObject data = new JSONObject();
        data.put(NativeDecoder.decodeString(new byte[]{}, 77), adInfo.getSceneTag());
        data.put(StringDecryptor.decryptString(new byte[]{}, 65), adInfo.getUniqueKey());
        data.put(StringDecryptor.decryptString(new byte[]{}, 251), adInfo.getPlaceholderTag());
        data.put(NativeDecoder.decodeString(new byte[]{}, 27), AdUtils2.getOpenUrl(adInfo));
        json.putOpt(NativeDecoder.decodeString(new byte[]{}, 34), data.toString());
        json.putOpt(NativeDecoder.decodeString(new byte[]{}, 231), pattern);
        return ReportBuilder.create()
          .setType(NativeDecoder.decodeString(new byte[]{}, 60))
          .setErrorMsg(adInfo.getSlotName())
          .setAppName(
            json.toString()
          );
      }
    }
    EventReporter.getInstance().reportCustom(
      new InterceptRequestBody(),
      NativeDecoder.decodeString(new byte[]{}, 84)
    );
  }

  public static Set<String> getTrustedHosts() {
    return trustedHosts;
  }

  /**
   * Strips the first and last characters without checking that they are brackets, then splits the
   * rest. The delimiter goes to String.split, so it is read as a regex. For example, a
   * three-character input bracketing one item yields a one-element array, and an empty input
   * yields null.
   */
  public static String[] parseBracketList(String input) {
    if (TextUtils.isEmpty(input)) {
      return null;
    }
    String content = input.substring(1, input.length() - 1);
    String delimiters = StringDecryptor.decryptString(new byte[]{}, 7);
    return content.split(delimiters);
  }

  /**
   * The check passes when config is not ready yet, or when it is ready and some monitor pattern
   * matches. For example, with configReady false the result is true even with no match. A report
   * with the outcome is always queued.
   */
  public static boolean reportUrlCheck(AdModel aModel, int type, String url) {
    String value = findMatchingPattern(url, monitorPatterns);
    String value2 = value;
    boolean flag = false;
    if (configReady) {
      if (!TextUtils.isEmpty(value)) {
        flag = true;
      }
    } else {
      flag = true;
    }
    boolean checkType = flag;
    EventReporter.getInstance().reportCustom(
      new RequestBodyProvider() {
        @Override
        public RequestBuilder build()
          throws Exception {
          // Any failure while building, such as a null ad info, yields an empty builder instead of
          // propagating.
          try {
            JSONObject json = new JSONObject();
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 53), url);
            json.putOpt(NativeDecoder.decodeString(new byte[]{}, 12), type);
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 106), checkType);
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 212), getConfigReady());
            json.putOpt(NativeDecoder.decodeString(new byte[]{}, 105), value2);
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 241), AdUtils2.getOpenUrl(aModel.getAdInfo()));
            return ReportBuilder.create()
              .setType(NativeDecoder.decodeString(new byte[]{}, 158))
              .setErrorMsg(aModel.getAdInfo().getSlotName())
              .setAppName(
                json.toString()
              );
          } catch (Throwable e) {
          }
          return ReportBuilder.create();
        }
      },
      StringDecryptor.decryptString(new byte[]{}, 84)
    );
    return checkType;
  }

  /** 返回集合中第一个能在url中找到的正则规则 */
  private static String findMatchingPattern(String url, Set<String> patterns) {
    if (url == null) {
      return null;
    }
    try {
      for (String pattern : patterns) {
        if (!TextUtils.isEmpty(pattern) && Pattern.compile(pattern).matcher(url).find()) {
          return pattern;
        }
      }
      return null;
    } catch (Exception e) {
      Logger2.logWithTag(StringDecryptor.decryptString(new byte[]{}, 170), "" + e.getMessage());
      return null;
    }
  }

  /**
   * 根据规则拦截url
   */
  private static String getRuleByType(
    String url,
    int type, boolean isSubResource,
    boolean renderedSsr
  ) {
    // True only for server-rendered pages whose URL starts with neither of two prefixes; such URLs
    // get a fixed marker for types 2 and 3.
    boolean outsidePrefixes = renderedSsr && !url.startsWith(StringDecryptor.decryptString(new byte[]{}, 174))
      && !url.startsWith(NativeDecoder.decodeString(new byte[]{}, 188));
    // Type 1 uses only allowRules, and only once config is ready. Type 2 before config gives a
    // marker for sub-resources and null for main documents; after config it gives the prefix
    // marker, then a block match, then an allow match. Any other type returns null.
    switch (type) {
      case 1: {
        if (!configReady) {
          return null;
        }
        return findMatchingPattern(url, allowRules);
      }
      case 2: {
        if (!configReady) {
          if (isSubResource) {
            return NativeDecoder.decodeString(new byte[]{}, 115);
          }
          return null;
        }
        if (outsidePrefixes) {
          return NativeDecoder.decodeString(new byte[]{}, 146);
        }
        String removed = findMatchingPattern(url, blockRules);
        if (!TextUtils.isEmpty(removed)) {
          return removed;
        }
        String value3 = findMatchingPattern(url, allowRules);
        if (!TextUtils.isEmpty(value3)) {
          return value3;
        }
        return null;
      }
      // For type 3, a sub-resource, or any URL before config is ready, falls to the final return.
      // That return is never empty, so all such URLs are intercepted.
      case 3: {
        if (!isSubResource && configReady) {
          if (outsidePrefixes) {
            return StringDecryptor.decryptString(new byte[]{}, 118);
          }
          String removed = findMatchingPattern(url, blockRules);
          if (!TextUtils.isEmpty(removed)) {
            return removed;
          }
          String value3 = findMatchingPattern(url, allowRules);
          if (!TextUtils.isEmpty(value3)) {
            return value3;
          }
          return null;
        }
        // append(boolean) adds "true" or "false", so the rule text records whether config was
        // ready.
        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 108))
          .append(configReady).toString();
      }
    }
    return null;
  }

  /** 按url路径查询动作：先查内存和本地缓存，再同步请求服务端 */
  private static boolean fetchRuleForUrl(
    WebView webView,
    AtomicInteger cachedStage, String url,
    boolean isMain
  ) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (webView == null) {
      return false;
    }
    // A one-element array lets the callback hand its result back to this thread; an empty value
    // makes handleActionType return false.
    final String[] result = new String[]{""};
    try {
      String host = Uri.parse(url).getPath();
      if (WebUrlFilter.urlCache.containsKey(host)) {
        return handleActionType(
          cachedStage, WebUrlFilter.urlCache.get(host), url, webView, isMain
        );
      }
      // 读取缓存的规则
      if (cacheLoaded == false) {
        Set<String> cachedEntries = CacheFactory.getCache(NativeDecoder.decodeString(new byte[]{}, 191))
          .getSet(StringDecryptor.decryptString(new byte[]{}, 179), new HashSet());
        for (String item : cachedEntries) {
          if (!TextUtils.isEmpty(item)) {
            String[] ss = item.split(NativeDecoder.decodeString(new byte[]{}, 246));
            WebUrlFilter.urlCache.put(ss[0], ss[1]);
          }
        }
        if (WebUrlFilter.urlCache.containsKey(host)) {
          return handleActionType(
            cachedStage, WebUrlFilter.urlCache.get(host), url, webView, isMain
          );
        }
      }
      // The latch makes the asynchronous call synchronous. await has no timeout, so this thread
      // waits until one of the two callbacks counts down.
      final CountDownLatch lock = new CountDownLatch(1);
      HttpCallImpl httpCall = AdRequestFactory.getInstance()
        .getClient().newCall();
      final Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 71))
        .buildUpon()
        .appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 25))
        .appendQueryParameter(NativeDecoder.decodeString(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 60))
        .appendQueryParameter(NativeDecoder.decodeString(new byte[]{}, 135), AppInfoProvider.getAppId())
        .appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 200), StringDecryptor.decryptString(new byte[]{}, 171))
        .appendQueryParameter(NativeDecoder.decodeString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 219)).build();
      httpCall.setUrl(uri.toString());
      final JSONObject jSONObject = new JSONObject();
      // The request body carries the current time in milliseconds and the full URL being checked.
      jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 38), System.currentTimeMillis());
      jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 153), NativeDecoder.decodeString(new byte[]{}, 40));
      jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 167), url);
      jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 210), "");
      httpCall.setJsonBody(jSONObject);
      httpCall.enqueue(
        new RequestCallback() {
          @Override
          public void onResponse(
            BaseLoader call,
            HttpResponse response
          ) {
            try {
              // If the body is not JSON or the expected object is missing, the Throwable is caught
              // and the latch is still released below with an empty result.
              JSONObject rootObject = new JSONObject(response.getBody());
              JSONObject ai = rootObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 168));
              result[0] = ai.optString(NativeDecoder.decodeString(new byte[]{}, 221));
              // An empty action is not cached, so the same path is asked again next time.
              if (TextUtils.isEmpty(result[0])) {
                lock.countDown();
                return;
              }
              // 缓存超过1000条时删除200条
              if (getUrlCache().size() > 1000) {
                Iterator it = getUrlCache().entrySet().iterator();
                for (int j = 0; j < 200; j++) {
                  it.next();
                  it.remove();
                }
              }
              getUrlCache().put(host, result[0]);
              // 定时写缓存
              if (isCacheLoaded() == false) {
                setCacheLoaded(true);
                HandlerUtils.getMainHandler().postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      KeyValueStore cache = CacheFactory.getCache(StringDecryptor.decryptString(new byte[]{}, 17));
                      cache.clear();
                      Set<String> set = new HashSet<>();
                      for (Map.Entry item : (Set<Map.Entry>) getUrlCache().entrySet()) {
                        set.add(
                          (String) item.getKey() + NativeDecoder.decodeString(new byte[]{}, 80) + (String) item.getValue()
                        );
                      }
                      cache.putSet(NativeDecoder.decodeString(new byte[]{}, 232), set);
                      setCacheLoaded(false);
                    }
                  },
                  30 * 60 * 1000
                );
              }
            } catch (Throwable e) {
              // 忽略异常
            }
            // Released after every response outcome, including the early empty-action return
            // above.
            lock.countDown();
          }

          @Override
          public void onFailure(BaseLoader loader, IOException ioe) {
            lock.countDown();
          }
        }
      );
      lock.await();
    } catch (Throwable e) {
      return false;
    }
    // Reached after the callback released the latch; result[0] is still empty if the request
    // failed.
    return handleActionType(
      cachedStage, result[0], url, webView, isMain
    );
  }

  /** 按动作字符串处理，只有匹配的动作会触发一次分发 */
  private static boolean handleActionType(
    AtomicInteger cachedStage, String action, String url, WebView webView,
    boolean isMain
  ) {
    if (webView == null) {
      return false;
    }
    if (TextUtils.isEmpty(action)) {
      return false;
    }
    if (cachedStage == null) {
      return false;
    }
    if (cachedStage.get() == 1) {
      return true;
    }
    int actionIndex = -1;
    switch (action.hashCode()) {
      case -284840886:
        if (action.equals(StringDecryptor.decryptString(new byte[]{}, 150))) {
          actionIndex = 1;
        }
        break;
      case 3181155:
        if (action.equals(NativeDecoder.decodeString(new byte[]{}, 168))) {
          actionIndex = 2;
        }
        break;
      case 93818879:
        if (action.equals(NativeDecoder.decodeString(new byte[]{}, 249))) {
          actionIndex = 0;
        }
        break;
      case 113101865:
        if (action.equals(StringDecryptor.decryptString(new byte[]{}, 29))) {
          actionIndex = 3;
        }
        break;
      default:
        break;
    }
    if (actionIndex != 0) {
      return false;
    }
    cachedStage.set(1);
    ActionDispatcher.dispatch(webView.getContext(), null, true, null);
    return true;
  }

  public static boolean isCacheLoaded() {
    return cacheLoaded;
  }

  /**
   * Returns the value just stored.
   */
  public static boolean setCacheLoaded(boolean loaded) {
    cacheLoaded = loaded;
    return loaded;
  }

  /**
   * Returns the live map that the response callback and the delayed save both modify.
   */
  public static Map getUrlCache() {
    return urlCache;
  }

  /**
   * Same report shape as reportUrlEvent, but carries the rule returned by getRuleByType instead of
   * a report pattern; adInfo is read only when build() runs.
   */
  public static void reportJsEvent(AdInfo3 adInfo, String url, String rule) {
    EventReporter.getInstance().reportCustom(
      new RequestBodyProvider() {
        @Override
        public RequestBuilder build()
          throws Exception {
          JSONObject json = new JSONObject();
          json.putOpt(NativeDecoder.decodeString(new byte[]{}, 172), url);
          JSONObject data = new JSONObject();
          data.put(NativeDecoder.decodeString(new byte[]{}, 29), adInfo.getSceneTag());
          data.put(NativeDecoder.decodeString(new byte[]{}, 125), adInfo.getUniqueKey());
          data.put(NativeDecoder.decodeString(new byte[]{}, 24), adInfo.getPlaceholderTag());
          data.put(StringDecryptor.decryptString(new byte[]{}, 134), AdUtils2.getOpenUrl(adInfo));
          json.putOpt(StringDecryptor.decryptString(new byte[]{}, 179), data.toString());
          json.putOpt(StringDecryptor.decryptString(new byte[]{}, 210), rule);
          return ReportBuilder.create()
            .setType(NativeDecoder.decodeString(new byte[]{}, 200))
            .setErrorMsg(adInfo.getSlotName())
            .setAppName(
              json.toString()
            );
        }
      },
      NativeDecoder.decodeString(new byte[]{}, 49)
    );
  }
}
