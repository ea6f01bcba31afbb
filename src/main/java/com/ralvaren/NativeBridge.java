package com.ralvaren;

import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class NativeBridge {
    public interface EventCallback {
        void onEvent(String name, int eventId, int param);
    }

    public static final int STATUS_NONE = 0;
    public static final int STATUS_WIN = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_RESUME = 4;
    private static EventCallback listener;

    public static native void vYNNb();

    public static native void jwdzxTEruKHsNqGSXA(String key, String value);

    public static native void vFEMwUtubh(int status);

    public static native void sEfzoJJTQYGE(int status, int levelIndex);

    public static native void OnVqO(int eventId, String key, String level, float score, int type);

    public static void setListener(EventCallback l) {
        listener = l;
    }

    public static void dispatchEvent(String event, int eventId, int param) {
        if (listener != null) {
            listener.onEvent(event, eventId, param);
        } else {
            Log.e(NativeDecoder.decodeString(new byte[]{}, 88), StringDecryptor.decryptString(new byte[]{},174));
        }
    }

}
