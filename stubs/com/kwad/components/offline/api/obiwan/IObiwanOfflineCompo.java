// Stand-in for the Kuaishou offline component API's log component (not in the sources): its log sink and a config refresh.
package com.kwad.components.offline.api.obiwan;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.obiwan.ObiwanInitConfig;
import com.kwad.sdk.core.log.api.Logger2;

public interface IObiwanOfflineCompo extends IOfflineCompo<ObiwanInitConfig> {
    Logger2 getLog();

    void updateConfigs();
}
