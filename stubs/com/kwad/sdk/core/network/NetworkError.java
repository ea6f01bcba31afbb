// Stand-in for the Kuaishou SDK's network error (not in the sources): a code and its message.
package com.kwad.sdk.core.network;

public class NetworkError {
    public final int errorCode;
    public final String msg;

    public NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
