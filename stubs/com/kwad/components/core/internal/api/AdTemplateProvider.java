// Stand-in for the Kuaishou SDK's ad-component contract (not in the sources): an object that holds an ad template.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

public interface AdTemplateProvider {
    AdTemplate getAdTemplate();
}
