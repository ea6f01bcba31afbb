// Stand-in for the ad SDK's internal EventReportSink (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventreport;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface EventReportSink {
    void report(String string, List<String> list, boolean b, Map<String, String> map, JSONObject jsonObject);
    void reportLater(String string);
}
