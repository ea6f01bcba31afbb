// Stand-in for the ad SDK's web event listener (not in the sources): told of a web page's event with its params.
package com.kwad.sdk.core.webview.event.listener;

import com.kwad.sdk.core.webview.handler.template.TemplateParams;

public interface WebViewEventListener {
    void onWebEvent(TemplateParams params);
}
