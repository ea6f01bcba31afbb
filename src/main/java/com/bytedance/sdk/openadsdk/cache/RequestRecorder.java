/*
 * Records, per page index, the URLs a web view loads and the resource URLs it requests, all inside
 * the params JSON inherited from BridgeHandler. onRelease stores the URL and resets the record
 * array, onLoadUrl appends a record for the callback's current page index, handleResponse files
 * each requested URL into the record whose index field equals that page index, and onStop posts
 * sendRecord to report the whole params object.
 */
package com.bytedance.sdk.openadsdk.cache;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.MediaType2;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.webresource.RequestCallback;
import com.bytedance.sdk.openadsdk.webresource.WebRequest;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestRecorder extends BridgeHandler {
   /**
    * Key of the per-page record array in params, used by findCurrentRecord, onRelease and
    * onLoadUrl.
    */
   private String recordsKey = StringDecryptor.decryptString(new byte[]{}, 91);

   public RequestRecorder(RequestCallback callback, String url, String arg2, JSONObject params, String arg4, String arg5) {
      super(callback, url, arg2, params, arg4, arg5);
   }

   // Returns the record whose index matches the current page index
   public JSONObject findCurrentRecord() {
      try {
         // Linear scan where the first match wins; for page index 2 over records indexed 1 and 2,
         // the second record is returned.
         int pageIndex = this.callback.getPageIndex().get();
         JSONArray records = this.params.optJSONArray(this.recordsKey);
         if (records == null) {
            return null;
         }

         int length = records.length();

         JSONObject record;
         int recordIndex;
         for(int i = 0; i < length; i++) {
            record = records.getJSONObject(i);
            recordIndex = record.optInt(StringDecryptor.decryptString(new byte[]{}, 102), -1);
            // A missing index reads as -1 and is skipped, so a page index of -1 never matches.
            if (recordIndex != -1 && recordIndex == pageIndex) {
               return record;
            }
         }
      } catch (Exception e) {
         // A malformed element is logged and the method falls through to null.
         Logger2.logException(e);
      }

      return null;
   }

   @Override
   public boolean canHandle(MediaType2 mediaType) {
      // Accepts every media type and every web view.
      return true;
   }

   @Override
   public boolean canHandleWebView(WebView webView) {
      return true;
   }

   @Override
   public void callJs(String arg0, String arg1) {
   }

   @Override
   public void onStop() {
      // Reporting is deferred through the callback instead of running inside onStop.
      this.callback.post(new Runnable() {
         @Override
         public void run() {
            RequestRecorder.this.sendRecord();
         }
      });
   }

   @Override
   public void sendEvent(JSONObject event, String arg1, MediaType2 mediaType, String arg3, String arg4, Map<String, String> headers, Map<String, Object> extras) {
   }

   public void sendRecord() {
      JSONObject params = this.params;
      if (params == null) {
         return;
      }

      String value = params.toString();
      // The whole params object, with all page records, becomes one string; the second argument is
      // a string field of params, empty when absent.
      EventReporter.getInstance().reportWithValue(value, this.params.optString(NativeDecoder.decodeString(new byte[]{}, 122)));
   }

   @Override
   public void onRelease() {
      try {
         this.params.putOpt(StringDecryptor.decryptString(new byte[]{}, 107), this.url);
         // An empty array replaces earlier records, so onLoadUrl finds an array to append to.
         this.params.put(this.recordsKey, new JSONArray());
      } catch (Exception e) {
         Logger2.logException(e);
      }

   }

   @Override
   public void onLoadUrl(String loadedUrl) {
      int pageIndex = this.callback.getPageIndex().get();
      // Null if onRelease never ran; the put below then throws NullPointerException, which is
      // logged, and no record is added.
      JSONArray records = this.params.optJSONArray(this.recordsKey);

      try {
         JSONObject record = new JSONObject();
         record.put(StringDecryptor.decryptString(new byte[]{}, 142), pageIndex);
         record.put(StringDecryptor.decryptString(new byte[]{}, 178), loadedUrl);
         records.put(record);
         this.params.put(NativeDecoder.decodeString(new byte[]{}, 221), records);
      } catch (Exception e) {
         Logger2.logException(e);
      }

   }

   @Override
   public void handleResponse(WebRequest request, WebResourceResponse response, MediaType2 mediaType, BridgeHandler.ResultCallback resultCallback) {
      Uri uri = request.getUrl();
      if (uri != null) {
         try {
            String requestUrl = uri.toString();
            // Bucket used when the media type or its subtype is missing; otherwise the trimmed,
            // lower-cased subtype, so "HTML " and "html" share a bucket.
            String type = StringDecryptor.decryptString(new byte[]{}, 225);
            if (mediaType != null && mediaType.subtype() != null) {
               type = mediaType.subtype().trim().toLowerCase();
            }

            JSONObject record = this.findCurrentRecord();
            if (record != null) {
               JSONArray urls = record.optJSONArray(type);
               if (urls == null) {
                  urls = new JSONArray();
               }

               // URLs are appended, so a resource requested twice is listed twice.
               urls.put(requestUrl);
               record.putOpt(type, urls);
            } else {
               // No record for the current page index, so the URL is dropped and only logged.
               Logger2.log(StringDecryptor.decryptString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 48));
            }
         } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 122), NativeDecoder.decodeString(new byte[]{}, 92), e);
         }
      }

      // Reached on every path, including a null URI or an exception.
      resultCallback.onResult(false, null);
   }

   @Override
   public void handleRequest(Context context, String arg1, WebRequest request, WebResourceResponse response, MediaType2 mediaType, Map<String, Object> extras) {
   }

   @Override
   public void handleRequestAsync(Context context, String arg1, WebRequest request, WebResourceResponse response, MediaType2 mediaType, Map<String, Object> extras) {
   }
}
