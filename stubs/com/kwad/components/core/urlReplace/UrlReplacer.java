package com.kwad.components.core.urlReplace;

/**
 * Stand-in for the ad SDK's URL replacer (not in the sources): it would ask the SDK's server for a replaced URL;
 * no network here, so nothing is replaced and the callback is not called.
 */
public class UrlReplacer {
    public void replace(String url, UrlReplaceCallback callback) {
    }

    public void cancel() {
    }
}
