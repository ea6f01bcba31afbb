/*
 * Decides from URL prefixes whether an ad's playable link counts as a deep link, and whether a
 * given scheme can be opened. isValidAd takes the ad's playable config and hands it to
 * isDeepLinkUrl, while canOpenScheme maps each of two prefixes to its own config-file check. Null
 * or empty input gives false.
 */
package com.bytedance.sdk.openadsdk.core.live.check;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;

import app.common.text.StringDecryptor;

public class SchemeChecker {

    public static boolean isValidAd(AdInfo3 ad) {
        if (ad == null) {
            return false;
        }
        AdConfigItem item = ad.getPlayableInfo();
        return isDeepLinkUrl(item);
    }

    public static boolean isDeepLinkUrl(AdConfigItem item) {
        if (item == null) {
            return false;
        }
        String fullUrl = item.getFullUrl();
        if (TextUtils.isEmpty(fullUrl)) {
            return false;
        }
        // Either of two decoded prefixes counts as a match; startsWith is case-sensitive.
        if (fullUrl.startsWith(NativeDecoder.decode(new byte[]{}, 29))) {
            return true;
        }
        if (fullUrl.startsWith(StringDecryptor.decode(new byte[]{}, 187))) {
            return true;
        }
        return false;
    }

    public static boolean canOpenScheme(String checkUrl) {
        if (checkUrl == null) {
            return false;
        }
        // Prefixes are tested in order, so a URL matching both is judged only by the first file
        // lookup.
        if (checkUrl.startsWith(StringDecryptor.decode(new byte[]{}, 57))) {
            return AdUtils2.hasConfigFile(NativeDecoder.decode(new byte[]{}, 138));
        }
        if (checkUrl.startsWith(StringDecryptor.decode(new byte[]{}, 252))) {
            return AdUtils2.hasConfigFile(StringDecryptor.decode(new byte[]{}, 97));
        }
        // Any other prefix returns false without a file check.
        return false;
    }
}
