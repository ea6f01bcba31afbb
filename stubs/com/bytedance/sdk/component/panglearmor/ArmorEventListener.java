// Stand-in for the ad SDK's internal ArmorEventListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

import org.json.JSONObject;

public interface ArmorEventListener {
    void onResult(long l, boolean b);
    void onEvent(String string, JSONObject jsonObject);
}
