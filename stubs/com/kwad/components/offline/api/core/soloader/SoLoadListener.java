// Stand-in for the Kuaishou offline component API's so-library load listener (not in the sources).
package com.kwad.components.offline.api.core.soloader;

public interface SoLoadListener {
    void onPreUpdate();

    void onLoaded();

    void onFailed(int code, Throwable error);
}
