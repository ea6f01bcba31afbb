// Stand-in for the Kuaishou SDK's result of saving a file on the device (not in the sources).
package com.kwad.sdk.core.local;

public enum LocalWriteResult {
    SUCCESS, FAIL, INVALID
}
