/*
 * Immutable bridge message that is created in one of two ways. Builder copies method, message,
 * namespace, callback id, event id, error text and a name, which is stored as extra, and always
 * sets status to 1. of() creates a message that carries only a callback id and a caller-chosen
 * status. isInvalid accepts a message only if it has status 1 and a non-empty namespace and
 * method. Messages from of() therefore always count as invalid, because their namespace is null.
 */
package com.bytedance.sdk.component.dispatch2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class BridgeMessage {
    public final String method;
    public final String errorMessage;
    public final int status;
    public final String message;
    public final String namespace;
    public final String callbackId;
    public final String eventId;
    public final String extra;

    /**
     * Each call returns a new empty Builder; every field stays null until set.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return new StringBuilder(NativeDecoder.decode(new byte[]{}, 241))
                .append(namespace)
                .append(StringDecryptor.decrypt(new byte[]{}, 191))
                .append(method)
                .append(NativeDecoder.decode(new byte[]{}, 35))
                .append(callbackId)
                .append(NativeDecoder.decode(new byte[]{}, 14))
                .append(message)
                .append(StringDecryptor.decrypt(new byte[]{}, 12))
                .append(eventId)
                .append(StringDecryptor.decrypt(new byte[]{}, 126))
                .toString();
    }


    public static final class Builder {
        private String method;
        private String message;
        private String namespace;
        private String eventId;
        private String errorMessage;
        private String name;
        private String callbackId;

        private Builder() {
        }

        /**
         * Static readers that the BridgeMessage constructor uses to copy each builder field. Each
         * parameter is the builder itself, whatever its name.
         */
        public static String getMethod(Builder method) {
            return method.method;
        }

        public static String getMessage(Builder message) {
            return message.message;
        }

        public static String getNamespace(Builder namespace) {
            return namespace.namespace;
        }

        public static String getEventId(Builder eventId) {
            return eventId.eventId;
        }

        public static String getErrorMessage(Builder errorMessage) {
            return errorMessage.errorMessage;
        }

        public static String getName(Builder name) {
            return name.name;
        }

        public static String getCallbackId(Builder callbackId) {
            return callbackId.callbackId;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCallbackId(String callbackId) {
            this.callbackId = callbackId;
            return this;
        }

        /**
         * Copies the builder's current values, so setters called afterwards do not affect messages
         * already built and the builder can be reused.
         */
        public BridgeMessage build() {
            return new BridgeMessage(this);
        }
    }

    private BridgeMessage(Builder builder) {
        eventId = Builder.getEventId(builder);
        message = Builder.getMessage(builder);
        namespace = Builder.getNamespace(builder);
        method = Builder.getMethod(builder);
        callbackId = Builder.getCallbackId(builder);
        errorMessage = Builder.getErrorMessage(builder);
        // Builder-made messages always get status 1, the only status isInvalid accepts.
        status = 1;
        // The builder's name value is exposed as extra, not under its own field.
        extra = Builder.getName(builder);
    }

    /**
     * All fields except callbackId and status are null, so isInvalid rejects such a message for
     * its empty namespace.
     */
    private BridgeMessage(String callbackId, int status) {
        this.eventId = null;
        this.message = null;
        this.namespace = null;
        this.method = null;
        this.callbackId = callbackId;
        this.errorMessage = null;
        this.status = status;
        this.extra = null;
    }

    public static BridgeMessage of(String callbackId, int status) {
        return new BridgeMessage(callbackId, status);
    }

    /**
     * Example: a built message with namespace "n" and method "m" is valid. The same message with
     * an empty method, or any message from of(id, 1), is invalid.
     */
    public static boolean isInvalid(BridgeMessage message) {
        return message == null || message.status != 1 || TextUtils.isEmpty(message.namespace) ||
                TextUtils.isEmpty(message.method);
    }

}
