// Stand-in for the Kuaishou ad SDK (outside code, not available here): a native ad, as the native-ad listener hands it.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
