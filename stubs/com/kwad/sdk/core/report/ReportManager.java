// Stand-in for a Kuaishou SDK internal not in the sources: the report queue. Reports nothing.
package com.kwad.sdk.core.report;

public final class ReportManager {
    private ReportManager() {
    }

    public static void report(ReportData data) {
    }

    public static void submit(ReportData data) {
    }

    public static void submit(ReportData data, boolean immediately) {
    }
}
