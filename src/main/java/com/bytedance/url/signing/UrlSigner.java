/*
 * Rewrites a URL so that selected query parameters are also carried in encrypted, Base64 form.
 * signUrl parses the query into an ordered multimap and moves up to five named parameters into a
 * separate list. It joins those without encoding, encrypts and encodes the result, then rebuilds
 * the URL from its scheme, host, port, path, new query and fragment. The static config decides
 * where the encoded value goes and whether the moved parameters stay in the query.
 */
package com.bytedance.url.signing;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

public class UrlSigner {
    /**
     * When true, signUrl returns its input untouched.
     */
    private static boolean disabled;
    /**
     * Must be set before signing, because signUrl returns its input while this is null.
     * moveParamIfPresent reads it without a null check and runs only after signUrl's check.
     */
    private static UrlSignConfig config;

    // Selected query parameters are joined, encrypted and Base64-encoded; the result is
    // added to the query and/or to the given list, depending on the config.
    public static String signUrl(String url, List<Pair<String, String>> list) {
        // Empty input, a missing config or the disabled flag each return the URL before any
        // parsing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (config == null) {
            return url;
        }
        if (disabled) {
            return url;
        }
        // A LinkedHashMap keeps parameters in first-seen order, so unmoved parameters are written
        // back in their original relative order after the encoded one.
        Map<String, List<String>> params = new LinkedHashMap<>();
        try {
            Uri uri = Uri.parse(url);
            parseQuery(uri, params);
            LinkedList<Pair<String, List<String>>> signedParams = new LinkedList<>();
            // The order of these five calls fixes the order of the fields in the encrypted text.
            // Names absent from the query are skipped, so anywhere from zero to five parameters
            // are moved.
            moveParamIfPresent(params, signedParams, StringDecryptor.decryptString(new byte[]{}, 121));
            moveParamIfPresent(params, signedParams, StringDecryptor.decryptString(new byte[]{}, 118));
            moveParamIfPresent(params, signedParams, NativeDecoder.decodeString(new byte[]{}, 98));
            moveParamIfPresent(params, signedParams, StringDecryptor.decryptString(new byte[]{}, 59));
            moveParamIfPresent(params, signedParams, NativeDecoder.decodeString(new byte[]{}, 47));
            // Values are joined without URL encoding before encryption. The charset argument
            // matters only when encoding is on.
            String plainQuery = joinParams(signedParams, false, NativeDecoder.decodeString(new byte[]{}, 87));
            // If none of the named parameters is present there is nothing to sign, and the URL is
            // returned as given.
            if (TextUtils.isEmpty(plainQuery)) {
                return url;
            }
            byte[] bytes = plainQuery.getBytes();
            byte[] encrypted = TTEncryptUtils.a(bytes, bytes.length);
            // A null result from the encryption call also leaves the URL unchanged.
            if (encrypted == null) {
                return url;
            }
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded value on one line so it fits in a
            // single query value.
            String encoded = Base64.encodeToString(encrypted, 2);
            LinkedList outParams = new LinkedList();
            if (config.isEncryptEnabled()) {
                LinkedList encodedValues = new LinkedList();
                encodedValues.add(encoded);
                outParams.add(new Pair(NativeDecoder.decodeString(new byte[]{}, 35), encodedValues));
            }
            // The caller's list receives the encoded value URL-encoded as one string. A null list
            // skips this even when the option is enabled.
            if (config.isAppendSignEnabled() && list != null) {
                list.add(new Pair(StringDecryptor.decryptString(new byte[]{}, 136), encodeParam(encoded, StringDecryptor.decryptString(new byte[]{}, 196))));
            }
            // The remaining parameters follow the encoded one. If keepSourceParams is true, this
            // includes the moved ones, so they appear in both plain and encrypted form.
            if (!params.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    if (entry != null) {
                        outParams.add(new Pair(entry.getKey(), entry.getValue()));
                    }
                }
            }
            // Unlike the join that fed the encryption, this join URL-encodes names and values. If
            // outParams is empty the query is an empty string, and buildUri still writes a
            // trailing '?'.
            String query = joinParams(outParams, true, NativeDecoder.decodeString(new byte[]{}, 228));
            return buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), query, uri.getFragment()).toString();
        } catch (Throwable e) {
            Logger2.error(e);
            return url;
        }
    }

    /**
     * Copies the values for name into the list and removes the map entry unless keepSourceParams
     * is set. It returns whether the name was found, which signUrl ignores.
     */
    private static boolean moveParamIfPresent(Map<String, List<String>> map, List<Pair<String, List<String>>> list, String name) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(name) || list == null) {
            return false;
        }
        if (map.containsKey(name)) {
            list.add(new Pair<>(name, map.get(name)));
            if (!config.keepSourceParams()) {
                map.remove(name);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Splits the raw query into pairs and decodes each key and value. Values are appended, so a
     * repeated key keeps all of its values in order. A null uri throws, and a null map returns
     * without parsing.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> map) throws IOException {
        if (uri == null) {
            throw new IOException(NativeDecoder.decodeString(new byte[]{}, 2));
        }
        if (map == null) {
            return;
        }
        try {
            String query = uri.getQuery();
            if (query != null) {
                for (String pair : query.split(NativeDecoder.decodeString(new byte[]{}, 142))) {
                    int separatorIndex = pair.indexOf(StringDecryptor.decryptString(new byte[]{}, 31));
                    if (separatorIndex >= 0) {
                        String key = URLDecoder.decode(pair.substring(0, separatorIndex), NativeDecoder.decodeString(new byte[]{}, 153));
                        List<String> values = map.get(key);
                        if (values == null) {
                            values = new LinkedList<>();
                        }
                        values.add(URLDecoder.decode(pair.substring(separatorIndex + 1), StringDecryptor.decryptString(new byte[]{}, 85)));
                        map.put(key, values);
                    } else {
                        // A pair with no separator is kept as a key with one empty value, so a
                        // bare flag survives the rebuild.
                        String key = URLDecoder.decode(pair, NativeDecoder.decodeString(new byte[]{}, 176));
                        List<String> values = map.get(key);
                        if (values == null) {
                            values = new LinkedList<>();
                        }
                        values.add("");
                        map.put(key, values);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(e);
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 154));
        }
    }

    /**
     * Reassembles the URL by hand. The scheme and port are written only when a host exists, and
     * the port only when positive, so the -1 that Uri.getPort returns for a missing port is left
     * out.
     */
    private static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder sb = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                sb.append(scheme);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 7));
            }
            sb.append(host);
            if (port > 0) {
                sb.append(':');
                sb.append(port);
            }
        }
        // A slash is added when the path is null or lacks the prefix checked here, so a null path
        // still produces a "/".
        if (path == null || !path.startsWith(NativeDecoder.decodeString(new byte[]{}, 111))) {
            sb.append('/');
        }
        if (path != null) {
            sb.append(path);
        }
        // A null query or fragment adds no '?' or '#' marker.
        if (query != null) {
            sb.append('?');
            sb.append(query);
        }
        if (fragment != null) {
            sb.append('#');
            sb.append(fragment);
        }
        return Uri.parse(sb.toString());
    }

    /**
     * Writes each value of each pair as the name, a separator and the value, with a delimiter
     * between entries but none at the start. A pair whose list is null or empty is dropped
     * entirely.
     */
    private static String joinParams(List<Pair<String, List<String>>> list, boolean encode, String charset) {
        StringBuilder sb = new StringBuilder();
        for (Pair<String, List<String>> pair : list) {
            String name = pair.first;
            if (encode) {
                name = encodeParam(name, charset);
            }
            List<String> values = pair.second;
            if (values != null && values.size() > 0) {
                Iterator<String> it = values.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (encode) {
                        // When encoding, a null value becomes an empty string instead of failing
                        // in URLEncoder.
                        next = next != null ? encodeParam(next, charset) : "";
                    }
                    if (sb.length() > 0) {
                        sb.append(NativeDecoder.decodeString(new byte[]{}, 170));
                    }
                    sb.append(name);
                    sb.append(NativeDecoder.decodeString(new byte[]{}, 72));
                    sb.append(next);
                }
            }
        }
        return sb.toString();
    }

    private static String encodeParam(String value, String charset) {
        try {
            // A null charset falls back to a default. An unsupported charset is rethrown unchecked
            // as IllegalArgumentException, which signUrl's catch turns into returning the original
            // URL.
            if (charset == null) {
                charset = NativeDecoder.decodeString(new byte[]{}, 78);
            }
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Supplies the three switches signUrl reads on every call, so a change takes effect on the
     * next signing.
     */
    public interface UrlSignConfig {
        boolean isAppendSignEnabled();

        boolean isEncryptEnabled();

        boolean keepSourceParams();
    }
}
