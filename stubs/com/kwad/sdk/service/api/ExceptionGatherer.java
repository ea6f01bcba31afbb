// Stand-in for the ad SDK's exception-gathering service (not in the sources); an implementation is put into
// ServiceProvider by whoever starts the SDK.
package com.kwad.sdk.service.api;

public interface ExceptionGatherer {
    void gatherException(Throwable throwable);
}
