// Stand-in for the ad SDK's file downloader under its obfuscated name `r` (not in the sources): set up with a context
// (aA), its instance (wV) and a new task for a URL (bf). No download engine here (see a_2).
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    private static final r INSTANCE = new r();

    private r() {
    }

    public static void aA(Context context) {
    }

    public static r wV() {
        return INSTANCE;
    }

    public static a_2 bf(String url) {
        return new a_2(url);
    }
}
