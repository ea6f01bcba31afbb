package app.analytics.facade;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.common.text.StringDecryptor;

public class EventRecorder {
    public static final String DEFAULT_TAG = NativeDecoder.decodeString(new byte[]{}, 230);
    private static EventRecorder instance;
    private EventTracker.EventCallback listener;
    private ArrayList<String> allowedKeys;

    /**
     * 按状态值累加计数。
     */
    private void countEvent(HashMap<String, String> data) {
        String debugPayload = StringDecryptor.decryptString(new byte[]{}, 113) + data;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 109), debugPayload);
        String statusStr = data.get(StringDecryptor.decryptString(new byte[]{}, 23));
        String eventName = data.get(NativeDecoder.decodeString(new byte[]{}, 72));
        // 仅当事件名非空且不等于排除值时才累加计数
        if (!TextUtils.isEmpty(eventName) && !StringDecryptor.decryptString(new byte[]{}, 202).equals(eventName)) {
            String totalKey = NativeDecoder.decodeString(new byte[]{}, 212) + statusStr;
            int total = MmkvStore.getInt5(totalKey, 0) + 1;
            MmkvStore.putInt4(NativeDecoder.decodeString(new byte[]{}, 32) + statusStr, total);
        }
    }

    public static EventRecorder getInstance() {
        if (instance == null) {
            instance = new EventRecorder();
        }
        return instance;
    }

    private void recordEvent(HashMap<String, String> data) {
        String debugPayload = NativeDecoder.decodeString(new byte[]{}, 122) + data;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 75), debugPayload);
        String eventName = data.get(StringDecryptor.decryptString(new byte[]{}, 162));
        String totalKey = NativeDecoder.decodeString(new byte[]{}, 152) + eventName;
        int total = MmkvStore.getInt5(totalKey, 0) + 1;
        MmkvStore.putInt4(StringDecryptor.decryptString(new byte[]{}, 81) + eventName, total);
    }

    public void dispatch(String keyword, HashMap<String, String> data) {
        String debugPayload = NativeDecoder.decodeString(new byte[]{}, 154) + keyword + NativeDecoder.decodeString(new byte[]{}, 118) + data;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 91), debugPayload);
        if (StringDecryptor.decryptString(new byte[]{}, 88).equals(keyword) && data != null) {
            recordEvent(data);
            countEvent(data);
            if (allowedKeys != null && allowedKeys.contains(keyword) && listener != null) {
                listener.onEvent(keyword, data);
            }
        }
    }

    public void setListener(EventTracker.EventCallback listener) {
        String debugPayload = NativeDecoder.decodeString(new byte[]{}, 242) + listener;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 82), debugPayload);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setAllowedKeys(ArrayList<String> keys) {
        String debugPayload = StringDecryptor.decryptString(new byte[]{}, 227) + keys;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 188), debugPayload);
        if (keys != null && keys.size() > 0) {
            this.allowedKeys = keys;
        }
    }

    /* 若关键字在允许列表中，则记录开关与时间并触发回调 */
    public void trigger(String keyword, HashMap<String, String> data) {
        String debugPayload = NativeDecoder.decodeString(new byte[]{}, 236) + keyword;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 156), debugPayload);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (allowedKeys != null && allowedKeys.contains(keyword)) {
            long now = System.currentTimeMillis();
            MmkvStore.putBoolean4(StringDecryptor.decryptString(new byte[]{}, 206) + keyword, true);
            MmkvStore.putLong4(NativeDecoder.decodeString(new byte[]{}, 218) + keyword, now);
            if (listener != null) {
                listener.onEvent(keyword, data);
            }
        } else {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 132));
        }
    }
}
