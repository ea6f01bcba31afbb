/*
 * Passes event dispatch, allowed-key lists and the callback listener on to the EventRecorder
 * singleton, and reads values from MmkvStore. Each read builds its key by putting a decoded prefix
 * in front of the caller's key. Event calls keep no state here; the only field is the lazily
 * created shared instance.
 */
package app.analytics.facade;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.cache.MmkvStore;
import app.common.text.StringDecryptor;

public class EventTracker {
    private static EventTracker instance;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void recordEvent(String name, HashMap<String, String> data) {
        EventRecorder.getInstance().dispatch(name, data);
    }

    public void recordEvents(ArrayList<String> list) {
        EventRecorder.getInstance().setAllowedKeys(list);
    }

    public void sendEvent(String eventName, HashMap<String, String> params) {
        EventRecorder.getInstance().trigger(eventName, params);
    }

    /**
     * Returns -1 when nothing is stored under the prefixed key, so callers can tell a missing
     * value from zero; getInt and getIntSetting return 0 in that case.
     */
    public long getLong(String key) {
        return MmkvStore.getLong4(StringDecryptor.decryptString(new byte[]{}, 179) + key, -1L);
    }

    public int getInt(String key) {
        return MmkvStore.getInt5(StringDecryptor.decryptString(new byte[]{}, 14) + key, 0);
    }

    public boolean getBoolean(String key) {
        return MmkvStore.getBoolean3(NativeDecoder.decodeString(new byte[]{}, 152) + key, false);
    }

    public int getIntSetting(String key) {
        return MmkvStore.getInt5(StringDecryptor.decryptString(new byte[]{}, 181) + key, 0);
    }

    public void addEventCallback(EventCallback eventCallback) {
        EventRecorder.getInstance().setListener(eventCallback);
    }
    public interface EventCallback {
        void onEvent(String str, HashMap<String, String> hashMap);
    }
}
