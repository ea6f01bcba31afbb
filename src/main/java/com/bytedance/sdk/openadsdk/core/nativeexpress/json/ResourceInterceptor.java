/*
 * Decides how a WebView resource request is answered: image URLs, and URLs that match an ad
 * material, get a stream opened through ImageLoader, and all other requests go to a callback
 * supplied by the caller. intercept makes the decision and buildResponse wraps the stream in a
 * WebResourceResponse. The class keeps no state, so calls are independent.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.json;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceResult;
import com.bytedance.sdk.component.adexpress.util.adContainer;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.v.ImageLoader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * WebView 资源拦截的公共逻辑。
 */
public final class ResourceInterceptor {

  /**
   * 调用方特有的拦截逻辑回调。
   */
  public interface InterceptCallback {
    /**
     * 调用方判断当前 context 是否允许尝试拦截。
     */
    boolean shouldIntercept();

    /**
     * 尝试以调用方专属方式拦截资源。
     * 仅当素材匹配未命中时调用。
     *
     * @return 拦截结果，或 null 表示放行
     */
    ResourceResult onIntercept(String url, adContainer.FileType fileType, String contextTag);
  }

  /**
   * 统一拦截决策入口。
   * 先将 URL 与 AdInfo 的素材列表匹配，
   * 再调用调用方提供的 callback 处理各自的特殊拦截逻辑。
   *
   * @param webView  WebView
   * @param adInfo   广告原始数据（可为 null）
   * @param url      原始 URL
   * @param callback 调用方的特殊拦截回调
   * @return 拦截结果，或 null 表示放行
   */
  public static ResourceResult intercept(
          WebView webView,
          AdInfo3 adInfo,
          String url,
          InterceptCallback callback) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    adContainer.FileType fileType = adContainer.getFileType(url);
    // Every image URL takes the plugin-style path below and gets a result, even when callback or
    // adInfo is null.
    boolean isPluginStyle = fileType == adContainer.FileType.IMAGE;

    // Material matching runs only when the callback allows it; a null callback counts as not
    // allowed.
    boolean isBidMode = callback != null && callback.shouldIntercept();

    // 在广告物料中查找与 URL 匹配的素材（非插件样式、允许拦截且有广告信息时）
    AdMaterial2 matchedMaterial = null;
    if (!isPluginStyle && isBidMode && adInfo != null) {
      for (AdMaterial2 item : adInfo.getAdItems()) {
        if (TextUtils.isEmpty(item.getUrl())
                || TextUtils.isEmpty(url)) {
          continue;
        }
        String itemUrl = item.getUrl();
        // The material URL and the request URL are each rewritten with replaceFirst when they
        // start with a given prefix, then compared exactly; the first material that matches wins.
        if (itemUrl.startsWith(NativeDecoder.decodeString(new byte[] {}, 44))) {
          itemUrl = itemUrl.replaceFirst(
                  StringDecryptor.decryptString(new byte[] {}, 116),
                  NativeDecoder.decodeString(new byte[] {}, 214));
        }
        String candidateKey = url;
        if (candidateKey.startsWith(StringDecryptor.decryptString(new byte[] {}, 148))) {
          candidateKey = candidateKey.replaceFirst(
                  NativeDecoder.decodeString(new byte[] {}, 114),
                  NativeDecoder.decodeString(new byte[] {}, 242));
        }
        if (candidateKey.equals(itemUrl)) {
          matchedMaterial = item;
          break;
        }
      }
    }

    // 插件样式：按 ExtraValue 构建响应
    if (isPluginStyle) {
      String extraValue = NativeExpressJsonUtils.getExtraValue(adInfo, url);
      ResourceResult result = new ResourceResult();
      // Type 5 is set on both answered paths, and the response inside may still be null if no
      // stream could be opened.
      result.setType(5);
      WebResourceResponse response = buildResponse(url, extraValue);
      result.setResponse(response);
      return result;
    }

    // 有素材匹配：用素材数据构建响应
    if (matchedMaterial != null) {
      ResourceResult result = new ResourceResult();
      WebResourceResponse response = buildResponse(url, matchedMaterial.getExtraValue());
      result.setResponse(response);
      result.setType(5);
      return result;
    }

    // 无素材匹配：交给调用方处理特殊拦截
    if (callback == null) {
      return null;
    }
    // The callback is reached even when shouldIntercept returned false, and always with an empty
    // context tag.
    return callback.onIntercept(url, fileType, "");
  }

  /**
   * 通过 ImageLoader 获取输入流，构建 WebResourceResponse。
   */
  private static WebResourceResponse buildResponse(String url, String extraValue) {
    // Returns null for an empty URL, when ImageLoader gives no stream, or when anything throws;
    // failures are logged.
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    WebResourceResponse response = null;
    try {
      InputStream is = ImageLoader.openStream(url, extraValue);
      if (is != null) {
        response = new WebResourceResponse(
                adContainer.FileType.IMAGE.getType(),
                StringDecryptor.decryptString(new byte[] {}, 228),
                is);
        // Response headers can only be set from API 21 on, so older devices get the response
        // without the extra header.
        if (Build.VERSION.SDK_INT >= 21) {
          Map<String, String> responseHeaders = response.getResponseHeaders();
          // A response built with this constructor may have no header map yet, so a new one is
          // made before the header is added.
          if (responseHeaders == null) {
            responseHeaders = new HashMap<>();
          }
          responseHeaders.put(
                  StringDecryptor.decryptString(new byte[] {}, 114),
                  NativeDecoder.decodeString(new byte[] {}, 158));
          response.setResponseHeaders(responseHeaders);
        }
      }
    } catch (Throwable e) {
      Logger2.error(NativeDecoder.decodeString(new byte[] {}, 129),
              StringDecryptor.decryptString(new byte[] {}, 24),
              e);
    }
    return response;
  }
}
