// Stand-in for the Kuaishou SDK's network error (not in the sources): a code and its message.
// The SDK's error codes and messages are hidden: each named error carries -1 and an empty message.
package com.kwad.sdk.core.network;

public class NetworkError {
    public static final NetworkError TIMEOUT = new NetworkError(-1, "");
    public static final NetworkError TIMEOUT_ERROR = new NetworkError(-1, "");
    public static final NetworkError NETWORK_ERROR = new NetworkError(-1, "");
    public static final NetworkError UNKNOWN_ERROR = new NetworkError(-1, "");
    public static final NetworkError EMPTY_RESULT = new NetworkError(-1, "");
    public static final NetworkError NO_DATA = new NetworkError(-1, "");
    public static final NetworkError PARSE_ERROR = new NetworkError(-1, "");

    public final int errorCode;
    public final String msg;

    public NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
