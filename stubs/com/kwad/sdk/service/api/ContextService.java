// Stand-in for the ad SDK's host-context service (not in the sources): the host app's context and identity;
// an implementation is put into ServiceProvider by whoever starts the SDK.
package com.kwad.sdk.service.api;

import android.content.Context;

public interface ContextService {
    Context getContext();

    boolean isAvailable();

    boolean isReady();

    boolean isLimitAdTracking();

    String getApiVersion();

    int getApiVersionCode();

    String getAppId();

    String getAppName();
}
