package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): a register event. */
public class SERegisterEventModel {
    public final String type;

    public SERegisterEventModel(String type, String status, JSONObject properties) {
        this.type = type;
    }
}
