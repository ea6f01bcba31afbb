// Stand-in for a Kuaishou SDK internal not in the sources: the network request for an impression (with its mode).
package com.kwad.components.core.request;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.network.NetworkRequest;

import java.util.List;

public class AdRequest implements NetworkRequest {
    public final ImpInfo impInfo;
    public final List<?> extraList;
    public final boolean flag;
    public final List<?> extraList2;
    public int requestMode;

    public AdRequest(ImpInfo impInfo, List<?> extraList, boolean flag, List<?> extraList2) {
        this.impInfo = impInfo;
        this.extraList = extraList;
        this.flag = flag;
        this.extraList2 = extraList2;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }
}
