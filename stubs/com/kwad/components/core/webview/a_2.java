// Stand-in for a Kuaishou SDK internal not in the sources: the JS bridge object a web view is handed; it keeps the
// handlers it is given and lets them go on destroy. The page's calls to it are not in the sources.
package com.kwad.components.core.webview;

import android.webkit.WebView;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final WebView webView;
    private final List<BridgeHandler> handlers = new ArrayList<>();

    public a_2(WebView webView) {
        this.webView = webView;
    }

    public void a(BridgeHandler handler) {
        handlers.add(handler);
    }

    public void b(BridgeHandler handler) {
        handlers.add(handler);
    }

    public void destroy() {
        for (BridgeHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
    }
}
