// Stand-in for the Kuaishou TK component holder (not in the sources): hands config updates on to the loaded component.
package com.kwad.components.offline.tk;

import com.kwad.components.core.offline.api.tk.TkComponents;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;

public final class TkCompoImpl implements TkComponents {
    private final ITkOfflineCompo compo;

    public TkCompoImpl(ITkOfflineCompo compo) {
        this.compo = compo;
    }

    public void updateAdConfig() {
        compo.updateAdConfig();
    }
}
