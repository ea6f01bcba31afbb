/*
 * Decides whether a URL is blocked by parsing out its host and testing it against a fixed keyword
 * list and a host list from ConfigValues. Empty input, a URL with no host and any parse failure
 * all yield false.
 */
package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;

public final class UrlFilter {
    private static final String[] hostKeywords = {};

    public static boolean isBlockedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            // Matching is by substring, so an entry example.com matches cdn.example.com and any
            // other host that contains it.
            return matchesKeyword(host) || matchesRemoteHost(host);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean matchesKeyword(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String keyword : hostKeywords) {
            if (host.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesRemoteHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Uses the same contains test as matchesKeyword, against the list fetched on each call.
        for (String remoteHost : ConfigValues.getHostList()) {
            if (host.contains(remoteHost)) {
                return true;
            }
        }
        return false;
    }
}
