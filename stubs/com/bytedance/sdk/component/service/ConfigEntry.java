// Stand-in for the ad SDK's internal monitoring report service (not in the sources): the service AutoService
// looks up to send a named event with its data; only the members its callers use.
package com.bytedance.sdk.component.service;

import org.json.JSONObject;

public interface ConfigEntry {
    void report(String event, JSONObject data);

    void report(String event, JSONObject data, Throwable error);
}
