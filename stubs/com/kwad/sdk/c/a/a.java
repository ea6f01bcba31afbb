// Stand-in for a Kuaishou SDK internal not in the sources: a switch the web splash presenter checks before a click
// call; nothing sets it here.
package com.kwad.sdk.c.a;

public final class a {
    private static boolean on;

    private a() {
    }

    public static boolean CM() {
        return on;
    }
}
