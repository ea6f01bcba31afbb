// Stand-in for the Kuaishou offline component API's TK component (not in the sources): started, then given config updates.
package com.kwad.components.offline.api.tk;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.tk.TkInitConfig;

public interface ITkOfflineCompo extends IOfflineCompo<TkInitConfig> {
    void updateAdConfig();
}
