// Stand-in for the Kuaishou TK log reporter (not in the sources): there is no TK report channel here, so a message is dropped.
package com.kwad.components.offline.api.tk;

import org.json.JSONObject;

public final class TkLoggerReporter {
    private static final TkLoggerReporter INSTANCE = new TkLoggerReporter();

    private TkLoggerReporter() {
    }

    public static TkLoggerReporter get() {
        return INSTANCE;
    }

    public void reportTKSOLoad(String ratio, JSONObject message) {
    }

    public void reportTKSODownload(String ratio, JSONObject message) {
    }
}
