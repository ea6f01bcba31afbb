package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): a custom event. */
public class SECustomEventModel {
    public final String name;

    public SECustomEventModel(String name, JSONObject preProperties, JSONObject properties) {
        this.name = name;
    }
}
