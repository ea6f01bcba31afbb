package com.kwad.sdk.report;

import java.util.Map;

/** Stand-in for the report module's payload encoder/sender (not in the sources); its encoding is unknown. */
public final class ReportSender {
    private ReportSender() {
    }

    public static String encode(String body) {
        return null;
    }

    public static void send(String url, Map<String, String> header, String payload) {
    }
}
