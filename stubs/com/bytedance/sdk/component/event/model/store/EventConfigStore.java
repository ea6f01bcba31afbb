// Stand-in for the ad SDK's internal EventConfigStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.model.store;

import org.json.JSONObject;

public class EventConfigStore {
    public static void update(JSONObject jsonObject) {}
}
