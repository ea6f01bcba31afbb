// Stand-in for the Kuaishou offline component API (not in the sources): a component loaded from a plug-in, started
// with its init settings.
package com.kwad.components.offline.api;

import android.content.Context;

public interface IOfflineCompo<C> {
    void init(Context context, C initConfig, InitCallBack callBack);
}
