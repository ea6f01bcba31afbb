// Stand-in for a Kuaishou SDK internal not in the sources: the push ad's page. Its layout and view are not in the
// sources: it cannot show.
package com.kwad.components.ad.push;

import android.content.Context;

import com.kwad.components.ad.display.listener.AdShowListener;
import com.kwad.sdk.core.response.model.AdTemplate;

public class PushAdPage {
    private final Context context;
    private final AdTemplate adTemplate;

    public PushAdPage(Context context, AdTemplate adTemplate) {
        this.context = context;
        this.adTemplate = adTemplate;
    }

    public boolean canShow() {
        return false;
    }

    public void show(AdShowListener listener) {
    }
}
