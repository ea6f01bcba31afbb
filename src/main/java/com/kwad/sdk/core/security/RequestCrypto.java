/*
 * Implements SecurityProvider for network requests. It adds an app-key header and a fixed header,
 * delegates signing to RequestSigner, and encrypts request bodies and decrypts response bodies
 * with the key from KeyProvider.getKey(0). encrypt runs gzip, AES and Base64, and getResponseData
 * reverses them; both return their input unchanged on any exception.
 */
package com.kwad.sdk.core.security;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.KeyProvider;

import java.util.Map;

import app.common.text.StringDecryptor;

public final class RequestCrypto implements SecurityProvider {
  /**
   * Cached after the first successful build as the package name plus the package suffix.
   */
  private static String appKey;

  private static String getAppKey() {
    if (!TextUtils.isEmpty(appKey)) {
      return appKey;
    }
    Context ctx = ServiceProvider.get(ContextService.class).getContext();
    if (ctx == null) {
      // When there is no context, nothing is cached, so a later call tries again.
      return "";
    }
    appKey = ctx.getPackageName() + AppInfoUtils.getPackageSuffix(ctx);
    return appKey;
  }

  @Override
  public void addHeaders(@NonNull Map<String, String> headers) {
    headers.put(NativeDecoder.decodeString(new byte[]{}, 188), getAppKey());
    headers.put(NativeDecoder.decodeString(new byte[]{}, 182),
        NativeDecoder.decodeString(new byte[]{}, 198));
  }

  @Override
  public void addSignature(String path, Map<String, String> headers, String encryptedBody) {
    RequestSigner.addSignature(path, headers, encryptedBody);
  }

  // gzip, then AES, then Base64; the input is returned unchanged on failure.
  @Override
  public String encrypt(String data) {
    try {
      String key = KeyProvider.getKey(0);
      // String.getBytes without an argument uses the platform default charset.
      byte[] compressed = CryptoUtils.gzipCompress(data.getBytes());
      byte[] encrypted = CryptoUtils.aesEncrypt(key.getBytes(StringDecryptor.decryptString(new byte[]{}, 48)), compressed);
      byte[] base64 = Base64Helper.getEncoder().encode(encrypted);
      return new String(base64, StringDecryptor.decryptString(new byte[]{}, 79));
    } catch (Exception e) {
      return data;
    }
  }

  @Override
  public String getResponseData(String data) {
    try {
      String key = KeyProvider.getKey(0);
      byte[] decoded = Base64Helper.getDecoder().decode(data.getBytes());
      // If AES fails, aesDecrypt returns an empty array. gzipDecompress then throws, and the catch
      // returns the raw input.
      byte[] decrypted = CryptoUtils.aesDecrypt(key, decoded);
      byte[] decompressed = CryptoUtils.gzipDecompress(decrypted);
      return new String(decompressed, NativeDecoder.decodeString(new byte[]{}, 193));
    } catch (Exception e) {
      return data;
    }
  }
}
