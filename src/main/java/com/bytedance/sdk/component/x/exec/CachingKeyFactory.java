/*
 * Builds key generators that turn a request into a hashed cache key and remember each hash per
 * generator. getSourceKey hashes only the request source. getFullKey first joins source, option,
 * extra, mode and format, with decoded strings between the fields. Both go through getCachedKey,
 * which looks up the input string in a weak map and calls HashUtils.hash only on a miss.
 */
package com.bytedance.sdk.component.x.exec;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.x.KeyGenerator;
import com.bytedance.sdk.component.x.RequestInfo;
import com.bytedance.sdk.component.x.digest.HashUtils;

import java.util.WeakHashMap;

import app.common.text.StringDecryptor;

public class CachingKeyFactory {

    public static KeyGenerator create() {
        return new KeyGenerator() {
            // Keys are weak, so an entry can vanish once nothing else references its input string,
            // and the next lookup then rehashes it. The full-key string is built fresh on each
            // call. Each generator returned by create() owns its own map.
            private WeakHashMap<String, String> cache = new WeakHashMap<>();

            @Override
            public String getSourceKey(RequestInfo requestInfo) {
                return getCachedKey(requestInfo.getSource());
            }

            @Override
            public String getFullKey(RequestInfo requestInfo) {
                return getCachedKey(
                        new StringBuilder(requestInfo.getSource()).append(StringDecryptor.decryptString(new byte[]{}, 55)).append(requestInfo.getOption())
                                .append(StringDecryptor.decryptString(new byte[]{}, 170)).append(requestInfo.getExtra()).append(NativeDecoder.decodeString(new byte[]{}, 172))
                                .append(requestInfo.getMode()).append(StringDecryptor.decryptString(new byte[]{}, 92)).append(requestInfo.getFormat()).toString());
            }

            private String getCachedKey(String source) {
                String key = cache.get(source);
                if (key == null) {
                    key = HashUtils.hash(source);
                    cache.put(source, key);
                }
                return key;
            }
        };
    }
}
