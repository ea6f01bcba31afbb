/*
 * Signs a request by building a source string from the URL path, its sorted query parameters and a
 * sequence value. It passes that string with the app context to KWEGIDDFP.doSign and stores the
 * result in a header. An empty signature is stored when the context is missing, the content is
 * empty, or doSign returns null or throws.
 */
package com.kwad.sdk.core.security;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

import app.common.text.StringDecryptor;

public final class RequestSigner {
  private static String buildSignSource(String url, String sequence) {
    Uri uri = Uri.parse(url);
    // Because the query is normalized first, URLs whose parameters come in a different order
    // produce the same source string and therefore the same signature.
    return uri.getPath() + NativeDecoder.decodeString(new byte[]{}, 43)
        + normalizeQuery(uri.getQuery())
        + StringDecryptor.decryptString(new byte[]{}, 8) + sequence;
  }

  /**
   * The value RequestCrypto passes as the encrypted body arrives here as seq and is appended to
   * the end of the source string.
   */
  public static void addSignature(String path, Map<String, String> headers, String seq) {
    String content = buildSignSource(path, seq);
    String signature = signContent(content);
    headers.put(NativeDecoder.decodeString(new byte[]{}, 21), signature);
  }

  private static String emptyIfNull(String query) {
    if (query == null) {
      return "";
    }
    return query;
  }

  // Splits the query into its parameters and rejoins them in sorted order.
  private static String normalizeQuery(String query) {
    if (TextUtils.isEmpty(query)) {
      // A null query becomes "", so the text "null" never enters the source string.
      return emptyIfNull(query);
    }
    String[] parts = query.split(StringDecryptor.decryptString(new byte[]{}, 58));
    // Sorts each parameter as a whole string, so a parameter's value also affects its position
    // when names share a prefix.
    Arrays.sort(parts);
    return TextUtils.join(NativeDecoder.decodeString(new byte[]{}, 200), parts);
  }

  private static String signContent(String content) {
    Context ctx = ServiceProvider.get(ContextService.class).getContext();
    if (ctx == null || TextUtils.isEmpty(content)) {
      return "";
    }
    try {
      String result = KWEGIDDFP.doSign(ctx, content);
      if (result == null) {
        return "";
      }
      return result;
    } catch (Throwable th) {
      // The failure is reported but not rethrown, and the request still gets an empty signature
      // header.
      ServiceProvider.reportSdkCaughtException(th);
      return "";
    }
  }
}
