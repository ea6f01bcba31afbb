// Stand-in for the Kuaishou SDK's multipart form writer (not in the sources).
package com.kwad.sdk.export.proxy;

public interface AdHttpFormDataBuilder {
    void addFormDataPart(String name, String value, String contentType, byte[] data);

    void addFormDataPart(String name, String value);
}
