// Stand-in for the ad SDK's app-config service (not in the sources): the switches and values the SDK reads from
// the host app's config; an implementation is put into ServiceProvider by whoever starts the SDK.
package com.kwad.sdk.service.api;

import com.kwad.sdk.function.JsonFunction;

import org.json.JSONObject;

import java.util.List;

public interface AppConfigService {
    String getConfigString();

    String getServerConfig();

    int getProgressLevel();

    int getIntentFlags(String scheme);

    List<String> getExtraPackageNames();

    JSONObject getAppConfigData(Object defaultValue, JsonFunction function);

    boolean isFlagEnabled(String key);

    boolean isAdBrowseDisabled();

    boolean isAppStatusEnabled();

    boolean isCompatEnabled();

    boolean isLoadEnabled();

    boolean isProgressEnabled();

    boolean isServerConfigEnabled();

    boolean isStatusInfoEnabled();
}
