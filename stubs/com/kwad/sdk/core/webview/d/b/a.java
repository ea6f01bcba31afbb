// Stand-in for a Kuaishou SDK internal not in the sources: a web page's click call's parameters (click type, log
// type, payload and flags) as plain fields.
package com.kwad.sdk.core.webview.d.b;

public class a {
    /** The click's payload. */
    public static class Payload {
        public String NR;
    }

    public int abK;
    public int lH;
    public Payload abL = new Payload();
    public boolean abI;
    public boolean jq;

    public boolean JQ() {
        return jq;
    }
}
