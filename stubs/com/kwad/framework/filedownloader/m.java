// Stand-in for the ad SDK's file-downloader listener under its obfuscated name `m` (not in the sources): completed (c)
// and error (a) callbacks, doing nothing by default.
package com.kwad.framework.filedownloader;

public abstract class m {
    public void c(a_2 task) {
    }

    public void a(a_2 task, Throwable throwable) {
    }
}
