// Stand-in for the Kuaishou SDK's download landing page (not in the sources): launch opens nothing here.
package com.kwad.components.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class DownloadLandPageActivity {
    private DownloadLandPageActivity() {
    }

    public static void launch(Context context, AdTemplate adTemplate, boolean fromPlayable) {
    }
}
