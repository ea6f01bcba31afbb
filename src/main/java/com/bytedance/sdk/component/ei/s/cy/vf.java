/*
 * Turns queued event records into upload requests, sends them through a request builder taken from
 * a lazily cached client, and folds each reply into a result object holding success, code,
 * message, a flag and a header value. The batch path goes vf(List), then s(List) to reshape each
 * record, then the encoder packs the container at a level, then vf(byte[], Map, String) posts it
 * and checks both a body field and a signed field, and finally s(byte[], Map, String) may resend
 * the same body. vf(JSONObject) posts one object directly and judges the reply by an inner numeric
 * code. Every path reaches the client through vf(), which fills field qv on first use.
 */
package com.bytedance.sdk.component.ei.s.cy;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.ei.vf.cy;
import com.bytedance.sdk.component.ei.vf.ei;
import com.bytedance.sdk.component.ei.vf.qv;
import com.bytedance.sdk.component.ei.vf.vf.x;
import com.Oo.o.Oo.NativeDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class vf
        implements com.bytedance.sdk.component.ei.vf.vf.vf<com.bytedance.sdk.component.ei.vf.s> {
    /**
     * Created once for the class with a US locale and used by s(List) to turn each record's
     * millisecond timestamp into the text time field.
     */
    private static final SimpleDateFormat s = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 0), Locale.US);
    private final String m;
    /**
     * Computed once at construction from the static file check s() and passed to the encoder when
     * the batch container is built.
     */
    private final boolean vf;
    /**
     * Client cache, filled by the first vf() call and reused by every later request.
     */
    private cy qv;
    /**
     * Both final fields are fixed here, so the file check runs once per instance rather than once
     * per upload.
     */
    public vf() {
        this.m = NativeDecoder.decodeString(new byte[]{},
                40);
        this.vf = s();
    }

    /**
     * Reshapes each record into a new object with an id, a millisecond timestamp, its formatted
     * form and a content object. The wrapper keeps item.m() and copies the qv and cy values
     * across. An exception on one record is logged and only that record is dropped, so the
     * returned list can be shorter than the input but keeps the input order.
     */
    public List<com.bytedance.sdk.component.ei.vf.s> s(List<com.bytedance.sdk.component.ei.vf.s> list) {
        ArrayList<com.bytedance.sdk.component.ei.vf.s> out = new ArrayList<>();
        for (com.bytedance.sdk.component.ei.vf.s item : list) {
            try {
                JSONObject dataObj = new JSONObject();

                JSONObject origin = item.uv();
                // If the first id key is missing or empty, optString yields an empty string and
                // the second key is tried. If both are absent, the id stays empty.
                String idValue = origin.optString(NativeDecoder.decodeString(new byte[]{},
                        19));
                if (TextUtils.isEmpty(idValue)) {
                    idValue = origin.optString(NativeDecoder.decodeString(new byte[]{},
                            107));
                }
                dataObj.putOpt(NativeDecoder.decodeString(new byte[]{},
                        203), idValue);

                // Records without a stored time get the current clock, so the millisecond field
                // and the formatted field always describe the same instant.
                long timestamp = origin.optLong(StringDecryptor.decryptString(new byte[]{},
                        123), System.currentTimeMillis());
                dataObj.putOpt(StringDecryptor.decryptString(new byte[]{},
                        26), timestamp);
                dataObj.putOpt(StringDecryptor.decryptString(new byte[]{},
                        230), s.format(new Date(timestamp)));

                JSONObject content = new JSONObject();
                // When both marker keys are present, the nested object under a third key becomes
                // the content. If that key holds no object, optJSONObject gives null and putOpt
                // then leaves the content field out.
                if (origin.has(NativeDecoder.decodeString(new byte[]{},
                        115)) && origin.has(StringDecryptor.decryptString(new byte[]{},
                        147))) {
                    content = origin.optJSONObject(StringDecryptor.decryptString(new byte[]{},
                            179));
                } else {
                    // Otherwise every top-level key except one excluded key is copied, so the
                    // content mirrors the record minus that key.
                    Iterator<String> cursor = origin.keys();
                    while (cursor.hasNext()) {
                        String key = cursor.next();
                        if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{},
                                60))) {
                            continue;
                        }
                        content.putOpt(key, origin.opt(key));
                    }
                }

                dataObj.putOpt(NativeDecoder.decodeString(new byte[]{},
                        140), content);
                com.bytedance.sdk.component.ei.vf.s wrapped =
                        new com.bytedance.sdk.component.ei.s.qv.vf.vf(item.m(), dataObj);
                wrapped.vf(item.qv());
                wrapped.s(item.cy());
                out.add(wrapped);
            } catch (Exception exc) {
                com.bytedance.sdk.component.ei.s.m.m.m(exc.getMessage(), vf());
            }
        }
        return out;
    }

    // Checks the signed "<seconds><separator><signature>" value of a response:
    // 0 when valid, 513 when more than 300 s off, 512 otherwise.
    private int cy(JSONObject json) {
        if (json == null) {
            return 0;
        }
        int errorCode = 512;
        try {
            String rawSig = json.optString(StringDecryptor.decryptString(new byte[]{},
                    225));
            // optString returns an empty string rather than null for a missing key. In that case
            // indexOf gives -1, which fails the next check and returns 512.
            if (rawSig == null) {
                return 512;
            }
            int gap = rawSig.indexOf(NativeDecoder.decodeString(new byte[]{},
                    225));
            // The separator must sit at index 5 or later, so the seconds part has at least five
            // characters.
            if (gap < 5) {
                return 512;
            }
            String tsPart = rawSig.substring(0, gap);
            String sigValue = rawSig.substring(gap + 1);
            cy cli = vf();
            JSONObject cfg = cli.qv().g().v();
            String prefix = "";
            if (cfg != null) {
                prefix = cfg.optString(NativeDecoder.decodeString(new byte[]{},
                        239));
            }
            // The signed text is the configured prefix, a fixed separator, then the seconds part.
            // A missing config leaves the prefix empty.
            String payload = prefix + NativeDecoder.decodeString(new byte[]{},
                    125) + tsPart;
            if (vf(payload, sigValue)) {
                long current = System.currentTimeMillis() / 1000L;
                // A non-numeric seconds part throws here and is swallowed, leaving 512. For
                // example, with the clock at 10000 s and a stamp of 9600 s the gap is 400, which
                // is above 300, so the result is 513.
                long reqTs = Long.valueOf(tsPart);
                if (Math.abs(current - reqTs) > 300L) {
                    errorCode = 513;
                } else {
                    errorCode = 0;
                }
            }
        } catch (Throwable e) {
        }
        return errorCode;
    }

    /**
     * True only when one field equals a fixed value, ignoring case. A missing field reads as an
     * empty string, and a null object gives false.
     */
    public boolean m(JSONObject json) {
        if (json != null) {
            try {
                String codeVal = json.optString(NativeDecoder.decodeString(new byte[]{},
                        164));
                return codeVal.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{},
                        155));
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Batch upload. Returns null when there is no config, the config's cy() is false, there is no
     * encoder, or the list is null or empty. Failures while building or sending produce code 509
     * instead.
     */
    @Override
    public com.bytedance.sdk.component.ei.s.s.m.vf vf(List<com.bytedance.sdk.component.ei.vf.s> requests) {
        String firstTag = NativeDecoder.decodeString(new byte[]{},
                177);
        String lastTag = StringDecryptor.decryptString(new byte[]{},
                103);
        qv bag = vf().qv();
        if (bag != null) {
            byte[] bodyRaw = null;
            boolean matched = false;
            String reportInfo = "";
            com.bytedance.sdk.component.ei.s.s.m.vf outcome = null;
            try {
                if (!bag.cy()) {
                    return null;
                }
                ei rp = bag.g();
                if (rp == null) {
                    return null;
                }
                if (requests == null || requests.isEmpty()) {
                    return null;
                }
                ArrayList<com.bytedance.sdk.component.ei.vf.s> toSend = new ArrayList<>();
                for (com.bytedance.sdk.component.ei.vf.s item : requests) {
                    // Each item's computed string is compared with a fixed value. After one match,
                    // firstTag holds that item's tag and lastTag keeps its default. After two or
                    // more matches, both tags hold the last match's tag, because firstTag is
                    // overwritten together with lastTag. Every item is queued whether or not it
                    // matches.
                    String pload = com.bytedance.sdk.component.ei.s.m.vf.vf(item, vf());
                    if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{},
                            86), pload)) {
                        reportInfo = com.bytedance.sdk.component.ei.s.m.vf.vf(item.uv(), qv);
                        if (!matched) {
                            firstTag = com.bytedance.sdk.component.ei.s.m.vf.x(item, qv);
                        } else {
                            lastTag = com.bytedance.sdk.component.ei.s.m.vf.x(item, qv);
                            firstTag = lastTag;
                        }
                        matched = true;
                    }
                    toSend.add(item);
                }
                int level = rp.b();
                if (toSend.isEmpty()) {
                    return null;
                }
                // The encoder either returns packed bytes for the given level or null. On null,
                // the container is wrapped and sent as plain UTF-8 JSON with the headers from
                // qv(JSONObject) and a fixed body key. Otherwise the level decides both the
                // headers and the body key.
                JSONObject container = rp.vf(s(toSend), vf);
                bodyRaw = rp.vf(container, level);
                if (bodyRaw == null) {
                    JSONObject wrapped = rp.vf(container);
                    bodyRaw = s(wrapped);
                    outcome = vf(
                            bodyRaw,
                            qv(wrapped),
                            StringDecryptor.decryptString(new byte[]{},
                                    130));
                } else {
                    outcome = vf(
                            bodyRaw,
                            vf(level),
                            s(level));
                }
            } catch (Throwable th) {
                // Any throwable during build or send is logged and turned into a failure with code
                // 509 and the throwable's message.
                com.bytedance.sdk.component.ei.s.m.m.m(NativeDecoder.decodeString(new byte[]{},
                                154),
                        StringDecryptor.decryptString(new byte[]{},
                                100) +
                                th.getMessage(), vf());
                return new com.bytedance.sdk.component.ei.s.s.m.vf(
                        false, 509, th.getMessage(),
                        false,
                        StringDecryptor.decryptString(new byte[]{},
                                33));
            } finally {
                if (matched) {
                    int logSize = 0;
                    if (bodyRaw != null) {
                        logSize = bodyRaw.length;
                    }
                }
            }
            // Only batches with at least one matching item are reported, with the outcome's
            // fields, the joined tags, the body size and the last match's report info.
            if (!(!matched || outcome == null)) {
                int byteCount = 0;
                if (bodyRaw != null) {
                    byteCount = bodyRaw.length;
                }
                String combined = firstTag +
                        StringDecryptor.decryptString(new byte[]{},
                                145) + lastTag;
                com.bytedance.sdk.component.ei.s.m.vf.vf(
                        outcome.vf, outcome.s, outcome.m,
                        combined, byteCount, reportInfo);
            }
            return outcome;
        }
        return null;
    }

    /**
     * Picks the body key for the encoded payload: level 4 or higher uses one name, lower levels
     * use the other.
     */
    private String s(int level) {
        if (level >= 4) {
            return NativeDecoder.decodeString(new byte[]{},
                    44);
        }
        return StringDecryptor.decryptString(new byte[]{},
                118);
    }

    /**
     * Single-object upload. Returns null on a missing or disabled config, an empty object or no
     * encoder. Otherwise it always returns a result, even when sending throws.
     */
    @Override
    public com.bytedance.sdk.component.ei.s.s.m.vf vf(JSONObject json) {
        qv store = vf().qv();
        if (store == null) {
            return null;
        }
        if (!store.cy()) {
            return null;
        }
        if (json == null || json.length() <= 0) {
            return null;
        }
        ei rd = store.g();
        if (rd == null) {
            return null;
        }
        x rb = rd.cy();
        rb.vf(rd.uv());
        byte[] payload = null;
        int level = rd.b();
        // A null from the encoder falls back to sending the wrapped object as a string body.
        // Packed bytes go under the level's body key, plus a field carrying the level as text.
        payload = rd.s(json, level);
        if (payload == null) {
            JSONObject wrapped = rd.vf(json);
            rb.s(wrapped.toString());
        } else {
            rb.vf(s(level), payload);
            rb.vf(NativeDecoder.decodeString(new byte[]{},
                    48), String.valueOf(level));
        }
        String headerKey = NativeDecoder.decodeString(new byte[]{},
                239);
        rb.vf(headerKey, store.fc());
        int errCode = 0;
        boolean hasError = false;
        boolean success = false;
        String errMsg = NativeDecoder.decodeString(new byte[]{},
                144);
        try {
            com.bytedance.sdk.component.ei.vf.vf.cy resp = rb.vf();
            if (resp == null) {
                return new com.bytedance.sdk.component.ei.s.s.m.vf(
                        false, errCode, errMsg, false,
                        StringDecryptor.decryptString(new byte[]{},
                                228));
            }
            // The reply body is judged by an inner code: 20000 sets success and 60005 sets the
            // fourth result flag. A missing inner code defaults to -1, which sets neither.
            if (resp.vf() &&
                    !TextUtils.isEmpty(resp.s())) {
                JSONObject replyObj = new JSONObject(resp.s());
                int innerCode = replyObj.optInt(StringDecryptor.decryptString(new byte[]{},
                        246), -1);
                errMsg = replyObj.optString(StringDecryptor.decryptString(new byte[]{},
                        58), "");
                success = innerCode == 20000;
                hasError = innerCode == 60005;
            }
            // The transport code is read only after the body has parsed. If JSON parsing throws,
            // the catch keeps errCode at 0 and success at false.
            errCode = resp.m();
            // A failed transport replaces any body message with the transport's own error text.
            if (!resp.vf()) {
                errMsg = resp.qv();
            }
        } catch (Throwable e) {
        }
        return new com.bytedance.sdk.component.ei.s.s.m.vf(
                success, errCode, errMsg, hasError,
                StringDecryptor.decryptString(new byte[]{},
                        193));
    }

    /**
     * Headers for the plain JSON fallback: one fixed header is always set, and a second is added
     * only when the body has at least one key.
     */
    private Map<String, String> qv(JSONObject body) {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecryptor.decryptString(new byte[]{},
                        45),
                NativeDecoder.decodeString(new byte[]{},
                        9));
        if (x(body)) {
            headers.put(
                    NativeDecoder.decodeString(new byte[]{},
                            164),
                    NativeDecoder.decodeString(new byte[]{},
                            77));
        }
        return headers;
    }

    /**
     * Headers for packed bodies. Levels 4 and above add two entries, one of which carries the
     * level number as text. Every level gets an entry naming the body key from s(int).
     */
    private Map<String, String> vf(int level) {
        Map<String, String> out = new HashMap<>();
        if (level >= 4) {
            String key = StringDecryptor.decryptString(new byte[]{},
                    175);
            out.put(key, NativeDecoder.decodeString(new byte[]{},
                    154));
            String valueKey = NativeDecoder.decodeString(new byte[]{},
                    44);
            out.put(valueKey, String.valueOf(level));
        }
        String levelKey = StringDecryptor.decryptString(new byte[]{},
                236);
        out.put(levelKey, s(level));
        return out;
    }

    /**
     * Posts a body to the encoder's primary target and builds the result. Code 510 means no
     * response came back, code 511 means something threw, and 512 or 513 come from the signature
     * check. headerValue starts as a fixed default and becomes the named response header whenever
     * the response has a header map; Map.get gives null if that name is absent.
     */
    private com.bytedance.sdk.component.ei.s.s.m.vf vf(
            byte[] enc, Map<String, String> headers, String bodyKey) {
        String headerValue = StringDecryptor.decryptString(new byte[]{},
                243);
        try {
            qv bag = vf().qv();
            ei tmp = bag.g();
            x rb = tmp.cy();
            rb.vf(tmp.x());
            if (headers != null) {
                Iterator<Map.Entry<String, String>> it =
                        headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> hdr = it.next();
                    rb.vf(hdr.getKey(), hdr.getValue());
                }
            }
            rb.vf(bodyKey, enc);
            String headerKey = StringDecryptor.decryptString(new byte[]{},
                    99);
            rb.vf(headerKey, bag.fc());
            com.bytedance.sdk.component.ei.vf.vf.cy resp = rb.vf();
            if (resp == null) {
                return new com.bytedance.sdk.component.ei.s.s.m.vf(
                        false, 510,
                        StringDecryptor.decryptString(new byte[]{},
                                124),
                        false,
                        NativeDecoder.decodeString(new byte[]{},
                                15));
            }
            boolean success = false;
            int signCode = 0;
            // Success comes from m(JSONObject) and the signature code from cy(JSONObject). With no
            // readable body, success stays false and the signature code stays 0.
            if (resp.vf() &&
                    !TextUtils.isEmpty(resp.s())) {
                JSONObject body = new JSONObject(resp.s());
                success = m(body);
                signCode = cy(body);
            }
            int statusCode = resp.m();
            if (resp.cy() != null) {
                Map<String, String> respHeaders = resp.cy();
                String fieldKey = StringDecryptor.decryptString(
                        new byte[]{56, 116, 43, 112, 48, 80, 87, 110, 50,
                                104, 90, 102, 86, 119, 61, 61,
                                10},
                        29);
                headerValue = respHeaders.get(fieldKey);
            }
            boolean retry = false;
            // Code 200 with a body that fails the success check sets the retry flag. For example,
            // a 200 reply whose marker field differs gives success false and retry true.
            if (!success && statusCode == 200) {
                retry = true;
            }
            String errBody = resp.qv();
            if (errBody == null) {
                errBody = "";
            }
            // An empty or null transport error text is replaced by a fixed message, so the
            // result's message is never empty.
            if (TextUtils.isEmpty(errBody)) {
                errBody = NativeDecoder.decodeString(
                        new byte[]{22, 83, 23, 91, 6, 116, 50, -71, -42, -15},
                        249);
            }
            com.bytedance.sdk.component.ei.s.s.m.vf result = null;
            // A signature problem overrides the normal outcome. The result carries 512 or 513 as
            // its code, success false and the flag true.
            if (signCode != 0) {
                result = new com.bytedance.sdk.component.ei.s.s.m.vf(
                        false,
                        signCode,
                        StringDecryptor.decryptString(
                                new byte[]{81, 104, 70, 68, 98, 105, 66, 102, 66, 79, 77, 61, 10},
                                2),
                        true,
                        headerValue);
            } else {
                result = new com.bytedance.sdk.component.ei.s.s.m.vf(
                        success,
                        statusCode,
                        errBody,
                        retry,
                        headerValue);
            }
            // The resend runs inside the try. An exception from it discards the result already
            // built and yields code 511 instead.
            s(enc, headers, bodyKey);
            return result;
        } catch (Throwable th) {
            com.bytedance.sdk.component.ei.s.m.m.m(
                    NativeDecoder.decodeString(new byte[]{},
                            124),
                    NativeDecoder.decodeString(new byte[]{},
                            194) + th.getMessage(), vf());
            com.bytedance.sdk.component.ei.s.s.m.vf result = new com.bytedance.sdk.component.ei.s.s.m.vf(
                    false, 511, th.getMessage(), false, headerValue);
            return result;
        }
    }

    // Sends the same body once more asynchronously, only when the config enables it.
    private void s(byte[] enc, Map<String, String> headers, String bodyKey) {
        // Null or empty bodies are never resent. The fallback body from s(JSONObject) is empty
        // when its object was null.
        if (enc == null) {
            return;
        }
        if (enc.length == 0) {
            return;
        }
        cy cli = vf();
        if (cli == null) {
            return;
        }
        qv bag = cli.qv();
        if (bag == null) {
            return;
        }
        ei tmp = bag.g();
        if (tmp == null) {
            return;
        }
        // Resending happens only when the encoder's vf() allows it, and it goes to the encoder's
        // s() target rather than the primary x() target.
        if (!tmp.vf()) {
            return;
        }
        x rb = tmp.cy();
        rb.vf(tmp.s());
        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> hdr = it.next();
                rb.vf(hdr.getKey(), hdr.getValue());
            }
        }
        rb.vf(bodyKey, enc);
        String headerKey = StringDecryptor.decryptString(new byte[]{},
                90);
        rb.vf(headerKey, bag.fc());
        // The callback ignores the outcome. Success and failure both just call vf(), so the resend
        // never changes the returned result.
        rb.vf(new com.bytedance.sdk.component.ei.vf.vf.m() {
            @Override
            public void vf(
                    com.bytedance.sdk.component.ei.vf.vf.qv call,
                    com.bytedance.sdk.component.ei.vf.vf.cy res) {
                // On a successful reply, the body text is read and then dropped.
                if (res != null && res.vf()) {
                    res.s();
                    vf.this.vf();
                    return;
                }
                vf.this.vf();
            }
            @Override
            public void vf(
                    com.bytedance.sdk.component.ei.vf.vf.qv call, IOException e) {
                e.getMessage();
                vf.this.vf();
            }
        });
    }

    // True when either of two fixed files exists.
    private static boolean s() {
        boolean found = false;
        try {
            // Any exception while probing the files, such as a security refusal, leaves the result
            // false.
            File fA = new File(StringDecryptor.decryptString(new byte[]{},
                    113));
            if (fA.exists() || new File(StringDecryptor.decryptString(new byte[]{},
                    182)).exists()) {
                found = true;
            }
        } catch (Exception ex) {
        }
        return found;
    }

    /**
     * Resolves the client from a registry entry under a fixed name and caches it. If the lookup
     * yields null, the next call tries again.
     */
    private cy vf() {
        if (qv == null) {
            qv = com.bytedance.sdk.component.ei.s.vf
                    .m(StringDecryptor.decryptString(new byte[]{},
                            202))
                    .m();
        }
        return qv;
    }

    /**
     * The key from m() is re-encoded through an X509 spec and a key factory before use. The signed
     * text is encoded with the platform default charset, and the signature is Base64 text decoded
     * with NO_WRAP. A bad key or malformed Base64 throws, which cy(JSONObject) turns into 512.
     */
    private boolean vf(String plain, String sigB64) throws Exception {
        PublicKey pub = m();
        X509EncodedKeySpec spec = new X509EncodedKeySpec(pub.getEncoded());
        KeyFactory kf = KeyFactory.getInstance(StringDecryptor.decryptString(new byte[]{}, 96));
        PublicKey key = kf.generatePublic(spec);
        Signature sig = Signature.getInstance(NativeDecoder.decodeString(new byte[]{}, 245));
        sig.initVerify(key);
        sig.update(plain.getBytes());
        byte[] se = sigB64.getBytes(Charset.forName(NativeDecoder.decodeString(new byte[]{}, 215)));
        byte[] ss = Base64.decode(se, Base64.NO_WRAP);
        return sig.verify(ss);
    }

    /**
     * Rebuilds the public key from its Base64 X509 form on every call, with no caching, so each
     * signature check pays for key decoding.
     */
    private static PublicKey m() throws Exception {
        String pkDataBase64 = NativeDecoder.decodeString(new byte[]{}, 9);

        KeyFactory keyFact = KeyFactory.getInstance(NativeDecoder.decodeString(new byte[]{}, 235));
        byte[] encodedData = Base64.decode(pkDataBase64.getBytes(Charset.forName(NativeDecoder.decodeString(new byte[]{}, 156))), Base64.NO_WRAP);
        X509EncodedKeySpec keySpecData = new X509EncodedKeySpec(encodedData);
        PublicKey fullPublicKey = keyFact.generatePublic(keySpecData);
        return fullPublicKey;
    }

    private boolean x(JSONObject json) {
        return json != null && json.length() > 0;
    }

    /**
     * A null object gives an empty array, which s(byte[], Map, String) treats as nothing to
     * resend. Otherwise it returns the JSON text as UTF-8.
     */
    public static byte[] s(JSONObject json) {
        if (json == null) {
            return new byte[0];
        } else {
            String payload = json.toString();
            return payload.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * Static access to an instance's client. It triggers the same lazy lookup as the private vf(),
     * and a null argument throws a NullPointerException.
     */
    public static cy vf(vf signer) {
        return signer.vf();
    }
}
