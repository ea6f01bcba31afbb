// Stand-in for a Kuaishou SDK internal not in the sources: the web page's context its JS handlers share (the ad, the
// screen orientation, the hosting views and web view, report data and two flags), as plain fields.
package com.kwad.sdk.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

import org.json.JSONObject;

public class b_2 {
    private AdTemplate adTemplate;
    public int mScreenOrientation;
    public AdBaseFrameLayout aJZ;
    public ViewGroup RR;
    public WebView Rl;
    public JSONObject mReportExtData;
    public boolean aKb;
    public boolean aKc;

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }
}
