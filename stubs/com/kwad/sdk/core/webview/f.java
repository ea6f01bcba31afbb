// Stand-in for a Kuaishou SDK internal not in the sources: a web view page listener whose calls do nothing until
// overridden.
package com.kwad.sdk.core.webview;

public class f implements KsAdWebView.PageListener {
    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onReceivedHttpError(int errorCode, String description, String failingUrl) {
    }
}
