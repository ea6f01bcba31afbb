/*
 * Unlike the real Baidu SDK, init() starts nothing and sends no request: it only records the app
 * id and posts success or fail. The Context, WeChat app id and dialog params are ignored.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): the SDK config; init() succeeds when an
 * app id is set. */
public class BDAdConfig {
    private static String initializedAppsid;
    private final String appsid;
    private final Map<String, String> extras;
    private final BDAdInitListener initListener;

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private BDAdConfig(Builder b) {
        appsid = b.appsid;
        extras = b.extras;
        initListener = b.initListener;
    }

    public void init() {
        if (appsid != null && !appsid.isEmpty()) {
            initializedAppsid = appsid;
            if (initListener != null) PlaceholderAd.post(initListener::success);
        } else if (initListener != null) {
            PlaceholderAd.post(initListener::fail);
        }
    }

    public static String getInitializedAppsid() {
        return initializedAppsid;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private String appsid;
        private final Map<String, String> extras = new HashMap<>();
        private BDAdInitListener initListener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener l) {
            initListener = l;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
