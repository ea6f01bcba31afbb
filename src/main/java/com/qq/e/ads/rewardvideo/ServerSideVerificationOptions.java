/*
 * Carries a user ID and a custom data string for reward-video server-side verification, assembled
 * through the nested Builder. Setters chain by returning the builder, and build() passes the
 * builder to the private constructor, which copies the current values, so later setter calls leave
 * instances already built unchanged.
 */
package com.qq.e.ads.rewardvideo;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ServerSideVerificationOptions {
    public static final String TRANS_ID = NativeDecoder.decodeString(new byte[]{}, 21);
    public static final String ACTION = StringDecryptor.decryptString(new byte[]{}, 119);
    /**
     * Created once per instance; getOptions returns this same object, so callers that modify it
     * change what this instance holds.
     */
    public final JSONObject options = new JSONObject();
    public String userId;
    public String customData;

    /**
     * Reads through the Builder's static accessors without validation, so unset values stay null.
     */
    private ServerSideVerificationOptions(Builder builder) {
        customData = Builder.getCustomData(builder);
        this.userId = Builder.getUserId(builder);
    }

    public String getCustomData() {
        return customData;
    }

    public JSONObject getOptions() {
        return options;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        public String customData;

        public String userId;

        public static String getCustomData(Builder builder) {
            return builder.customData;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        /**
         * Each call makes a fresh instance, so one builder can yield several with different
         * values.
         */
        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }

        /**
         * Returns this so calls chain, e.g. new
         * Builder().setUserId(id).setCustomData(data).build().
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

    }

}
