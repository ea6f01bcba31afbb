package com.kwad.sdk;

import java.io.Serializable;

/** Stand-in for the SDK's download task (not in the sources): its request is put into the service intent. */
public class DownloadTask {
    public static class DownloadRequest implements Serializable {
    }
}
