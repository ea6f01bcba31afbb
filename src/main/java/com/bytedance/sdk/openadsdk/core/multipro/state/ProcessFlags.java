/*
 * Holds five boolean flags and three long values, and converts them to and from a JSONObject.
 * Every setter except setReady returns this so calls can be chained. toJson writes all eight
 * fields under fixed keys, and fromJson rebuilds an instance using the opt getters, so missing
 * keys fall back to false or 0. StateSource lets other types expose their flags together with an
 * active state.
 */
package com.bytedance.sdk.openadsdk.core.multipro.state;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 状态标志位对象，用于封装与存储各种状态信息。
 */
public class ProcessFlags {

    public boolean valid;
    public boolean interactive;
    public boolean clickable;
    public boolean visible;
    public boolean ready;
    /**
     * None of these three longs is range-checked here, and fromJson sets each one to 0 when its
     * key is missing or not numeric.
     */
    public long offset;
    public long duration;
    public long expireTime;

    /**
     * State source interface to be implemented by classes that can provide process flags.
     */
    public interface StateSource {
        /**
         * Implementers hand out their flags object; nothing here says whether it is shared or
         * freshly built.
         */
        ProcessFlags getFlags();
        boolean isActive();
    }

    public ProcessFlags setValid(boolean validState) {
        this.valid = validState;
        return this;
    }

    public ProcessFlags setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    public ProcessFlags setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public ProcessFlags setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so in a chain it can only be the last call.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ProcessFlags setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public ProcessFlags setOffset(long offset) {
        this.offset = offset;
        return this;
    }

    public ProcessFlags setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Every put sits in one try block, so an exception drops that field and every later field
     * while keeping the earlier ones, and the partial object is still returned.
     */
    public JSONObject toJson() {
        final JSONObject obj = new JSONObject();

        try {
            obj.put(StringDecryptor.decryptString(new byte[]{}, 127), valid);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 112), interactive);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 90), clickable);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 219), expireTime);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 65), offset);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 103), duration);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 104), visible);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 51), ready);
        } catch (Exception e) {
            // Ignore
        }

        return obj;
    }

    /**
     * A null argument gives null rather than an empty instance; a non-null object with no matching
     * keys gives all flags false and all longs 0.
     */
    public static ProcessFlags fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        final ProcessFlags flags = new ProcessFlags();

        flags.setValid(jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 166)));
        flags.setInteractive(jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 184)));
        flags.setClickable(jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 193)));
        flags.setExpireTime(jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 229)));
        flags.setOffset(jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 18)));
        flags.setDuration(jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 47)));
        flags.setVisible(jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 221)));
        flags.setReady(jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 179)));

        return flags;
    }
}
