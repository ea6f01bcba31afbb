package com.kwad.sdk.core.network.report;

/** Stand-in for the SDK's request-timing tracker interface (not in the sources): what NetworkPerfReporter implements. */
public interface PerfTracker {
    PerfTracker markStart();

    PerfTracker markWriteStart();

    PerfTracker connectCost();

    PerfTracker totalCost();

    PerfTracker markFirstByte();

    PerfTracker responseCost();

    PerfTracker downloadCost();

    PerfTracker elapsed(long costTime);

    PerfTracker httpCode(int httpCode);

    PerfTracker status(int status);

    PerfTracker result(int result);

    PerfTracker businessCode(int code);

    PerfTracker url(String url);

    PerfTracker host(String host);

    PerfTracker errorMsg(String msg);

    PerfTracker requestTag(String requestTag);

    PerfTracker sessionId(String sessionId);

    void report();
}
