package com.reyun.solar.engine;

import android.content.Context;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): initialize succeeds at once and makes a
 * distinct id; there is no attribution server, so attribution fails and none is kept. Tracked events are kept. */
public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();
    private final List<Object> tracked = new ArrayList<>();
    private String channel;
    private String distinctId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty in this stub, and initialize works without it, while in the SolarEngine SDK preInit
     * sets the SDK up and must come before initialize.
     */
    public void preInit(Context context, String appKey) {
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onInitializationCompleted(0);
        }
        if (config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionFail(-1);
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public JSONObject getAttribution() {
        return null;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void track(SECustomEventModel event) {
        tracked.add(event);
    }

    public void trackAppRegister(SERegisterEventModel event) {
        tracked.add(event);
    }

    public void trackPurchase(SEPurchaseEventModel event) {
        tracked.add(event);
    }

    public List<Object> getTrackedEvents() {
        return tracked;
    }
}
