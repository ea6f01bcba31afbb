package com.kwad.sdk.core.network;

/** Stand-in for the SDK's network-report service (not in the sources): takes failed-request events and timing records. */
public interface NetworkReportService {
    void reportEvent(NetworkRequestInfo event);

    void reportPerf(PerfRecord record);
}
