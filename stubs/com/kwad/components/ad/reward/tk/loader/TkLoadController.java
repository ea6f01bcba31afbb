package com.kwad.components.ad.reward.tk.loader;

import com.kwad.components.ad.reward.jshandler.TemplateListJsHandler;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;

import java.util.List;

/**
 * Stand-in for the ad SDK's TK card loader (not in the sources): its web context, template-list handler and the
 * templates it is handed. The TK engine is not in the sources, so it loads nothing and handles no back press.
 */
public class TkLoadController {
    private JsWebContext jsWebContext;
    private TemplateListJsHandler templateListHandler;
    private List<AdTemplate> templateList;

    public JsWebContext getJsWebContext() {
        return jsWebContext;
    }

    public TemplateListJsHandler getTemplateListHandler() {
        return templateListHandler;
    }

    public void setTemplateList(List<AdTemplate> templateList) {
        this.templateList = templateList;
    }

    public BackPressHandleResult onBackPressed() {
        return BackPressHandleResult.NOT_HANDLED;
    }
}
