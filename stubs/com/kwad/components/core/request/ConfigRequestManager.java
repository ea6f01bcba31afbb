// Stand-in for the Kuaishou SDK's config request manager (not in the sources): keeps the listeners; no config request
// is made here, so nothing calls them.
package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.SdkConfigData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigRequestManager {
    private static final List<ConfigListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ConfigRequestManager() {
    }

    public static void addListener(ConfigListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public interface ConfigListener {
        void onConfigLoaded(@NonNull SdkConfigData sdkConfigData);

        void onConfigRefreshed();
    }
}
