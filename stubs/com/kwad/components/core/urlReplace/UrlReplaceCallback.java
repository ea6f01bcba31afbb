package com.kwad.components.core.urlReplace;

/** Stand-in for the ad SDK's URL replace callback (not in the sources). */
public interface UrlReplaceCallback {
    void onSuccess(String replacedUrl);
}
