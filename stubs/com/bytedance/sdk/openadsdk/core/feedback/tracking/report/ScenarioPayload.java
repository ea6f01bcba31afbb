// Stand-in for an ad SDK internal not in the sources: the scenario payload of a feedback event (scenario,
// extra, ad); build() answers the values as a map.
package com.bytedance.sdk.openadsdk.core.feedback.tracking.report;

import java.util.HashMap;
import java.util.Map;

public class ScenarioPayload {
    private String scenario;
    private Object extra;
    private Object adInfo;
    public static ScenarioPayload create() { return new ScenarioPayload(); }
    public ScenarioPayload setScenario(String v) { scenario = v; return this; }
    public ScenarioPayload setExtra(Object v) { extra = v; return this; }
    public ScenarioPayload setAdInfo(Object v) { adInfo = v; return this; }
    public Map<String, Object> build() { return new HashMap<>(); }
}
