/*
 * Holds the method, URL and headers of a web request, copied from a WebResourceRequest and
 * optionally pointed at an explicit URL.
 */
package com.bytedance.sdk.openadsdk.webresource;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

public class WebRequest {
   private String method;
   private Uri url;
   private Map<String, String> headers;

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public String getMethod() {
      return this.method;
   }

   public Uri getUrl() {
      return this.url;
   }

   public WebRequest(WebResourceRequest request, String overrideUrl) {
      // A null request leaves all three fields null unless an override URL fills url and method.
      if (request != null) {
         this.url = request.getUrl();
         this.method = request.getMethod();
         this.headers = request.getRequestHeaders();
      }

      // An explicit URL replaces the one taken from the request
      if (!TextUtils.isEmpty(overrideUrl)) {
         this.url = Uri.parse(overrideUrl);
         // Headers still come from the request, while the method becomes a fixed decoded value.
         this.method = NativeDecoder.decodeString(new byte[]{}, 106);
      }

   }
}
