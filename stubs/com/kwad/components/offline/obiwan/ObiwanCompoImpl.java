// Stand-in for the Kuaishou log component holder (not in the sources): hands on the loaded component's log and config refresh.
package com.kwad.components.offline.obiwan;

import com.kwad.components.core.offline.api.obiwan.ObiwanComponents;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.core.log.api.Logger2;

public final class ObiwanCompoImpl implements ObiwanComponents {
    private final IObiwanOfflineCompo compo;

    public ObiwanCompoImpl(IObiwanOfflineCompo compo) {
        this.compo = compo;
    }

    public Logger2 getLog() {
        return compo.getLog();
    }

    public void updateConfigs() {
        compo.updateConfigs();
    }
}
