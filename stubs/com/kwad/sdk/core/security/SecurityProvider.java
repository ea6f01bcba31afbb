// Stand-in for a Kuaishou SDK internal not in the sources: the request security hooks (headers, signature, body crypto).
package com.kwad.sdk.core.security;

import java.util.Map;

public interface SecurityProvider {
    void addHeaders(Map<String, String> headers);

    void addSignature(String path, Map<String, String> headers, String encryptedBody);

    String encrypt(String data);

    String getResponseData(String data);
}
