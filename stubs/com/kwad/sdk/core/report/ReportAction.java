package com.kwad.sdk.core.report;

import android.content.Context;

/** Stand-in for a Kuaishou SDK internal not in the sources: the report base its subclasses construct (reports nothing). */
public class ReportAction {
    public ReportAction(Context context, String action, int type, String tag) {
    }
}
