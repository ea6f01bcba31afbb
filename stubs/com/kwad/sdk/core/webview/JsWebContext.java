// Stand-in for the Kuaishou SDK's web-page context of its JS handlers (not in the sources): the view that hosts the page.
package com.kwad.sdk.core.webview;

import android.view.View;

public class JsWebContext {
    public View contextHolder;
    public java.util.List<com.kwad.sdk.core.response.model.AdTemplate> adTemplateList;

    public void setAdTemplateList(java.util.List<com.kwad.sdk.core.response.model.AdTemplate> adTemplateList) {
        this.adTemplateList = adTemplateList;
    }
}
