// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core;

import java.util.HashMap;
import java.util.Map;

public class ReportParamsProvider {
    private static final ReportParamsProvider INSTANCE = new ReportParamsProvider();
    private final Map<String, String> params = new HashMap<>();

    public static ReportParamsProvider getInstance() { return INSTANCE; }

    /** The parameters sent with a crash report. */
    public Map<String, String> getParams() { return params; }
}
