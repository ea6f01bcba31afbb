// Stand-in for a Kuaishou SDK internal not in the sources: the listener of a web page's click call.
package com.kwad.sdk.core.webview.d.a;

public interface a {
    void a(com.kwad.sdk.core.webview.d.b.a params);
}
