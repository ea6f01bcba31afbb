// Stand-in for the Kuaishou SDK's multipart body callback (not in the sources).
package com.kwad.sdk.export.proxy;

public interface AdHttpBodyBuilder {
    void buildFormData(AdHttpFormDataBuilder builder);
}
