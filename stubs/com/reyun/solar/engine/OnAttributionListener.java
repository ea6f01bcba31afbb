package com.reyun.solar.engine;

import org.json.JSONObject;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): attribution callbacks. */
public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
