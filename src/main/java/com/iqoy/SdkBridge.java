package com.iqoy;

import java.util.HashMap;

import app.net.HttpClient;

/** Reports a shown or clicked notice creative to the config's report endpoint. */
public final class SdkBridge {
    private SdkBridge() {
    }

    public static void report(String endpoint, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        new HttpClient().getAsyncWithParams(endpoint, params, null);
    }
}
