// Stand-in for the ad SDK's file-downloader task under its obfuscated name `a` (not in the sources): tag, path, listener
// and status. The download engine is not here: start() ends the task at once in an error, told to its listener.
package com.kwad.framework.filedownloader;

public class a_2 {
    /** Status of a task that ended in an error. */
    public static final byte STATUS_ERROR = -1;

    private final String url;
    private Object tag;
    private String path;
    private boolean forceRedownload;
    private m listener;
    private byte status;

    a_2(String url) {
        this.url = url;
    }

    /** Sets the tag. */
    public a_2 e(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** Sets the target path. */
    public a_2 bd(String path) {
        this.path = path;
        return this;
    }

    /** Sets whether to download again even when the file is there. */
    public a_2 bd(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Sets the listener. */
    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    /** The task's status. */
    public byte vW() {
        return status;
    }

    public int start() {
        status = STATUS_ERROR;
        if (listener != null) {
            listener.a(this, new UnsupportedOperationException("no file downloader: " + url));
        }
        return 0;
    }
}
