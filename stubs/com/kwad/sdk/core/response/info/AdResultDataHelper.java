// Stand-in for the ad SDK's ad-response helper (not in the sources): the response's first ad, or null when it has
// none.
package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public final class AdResultDataHelper {
    private AdResultDataHelper() {
    }

    public static AdTemplate getAdTemplate(AdResultData adResultData) {
        if (adResultData == null) {
            return null;
        }
        List<AdTemplate> templates = adResultData.getProceedTemplateList();
        return templates == null || templates.isEmpty() ? null : templates.get(0);
    }
}
