// Stand-in for the ad SDK's commercial event reporter (not in the sources): hands a named event and its message model
// to the commercial logger.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;

public final class CommercialReporter {
    private CommercialReporter() {
    }

    public static void report(String category, JsonModel message) {
        CommercialLogger.report(CommercialEventBuilder.create().setCategory(category).setMessage(message));
    }

    public static void reportEvent(String category, JsonModel message) {
        report(category, message);
    }
}
