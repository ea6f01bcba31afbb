// Stand-in for a Kuaishou SDK internal not in the sources: a request the SDK's network layer sends.
package com.kwad.sdk.core.network;

public interface NetworkRequest {
}
