package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Intent;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ShowCounter {

    private static volatile ShowCounter instance;

    private KeyValueStore store;

    private KeyValueStore getStore() {
        if (store == null) {
            store = CacheFactory.create(StringDecryptor.decryptString(new byte[]{}, 20));
        }

        return store;
    }

    public static KeyValueStore storeOf(ShowCounter counter) {
        return counter.getStore();
    }

    public static void saveCount(ShowCounter counter, int count) {
        counter.reportCount(count);
    }

    public static ShowCounter getInstance() {
        if (instance == null) {
            synchronized (ShowCounter.class) {
                if (instance == null) {
                    instance = new ShowCounter();
                }
            }
        }

        return instance;
    }

    /**
     * Increments the stored total count on every call. When the intent carries
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, a second counter is incremented as well;
     * once it reaches 10 the total is reported and both counters are reset.
     *
     * @param intent
     */
    public void countShow(final Intent intent) {

        final boolean flagSet = (intent.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int totalCount = storeOf(ShowCounter.this).getInt(StringDecryptor.decryptString(new byte[]{}, 201), 0);
                totalCount += 1;

                if (flagSet) {
                    int flaggedCount = storeOf(ShowCounter.this).getInt(NativeDecoder.decodeString(new byte[]{}, 134), 0);
                    flaggedCount += 1;

                    if (flaggedCount >= 10) {
                        saveCount(ShowCounter.this, totalCount);
                        totalCount = 0;
                        flaggedCount = 0;
                    }

                    storeOf(ShowCounter.this).putInt(StringDecryptor.decryptString(new byte[]{}, 106), flaggedCount);
                }

                storeOf(ShowCounter.this).putInt(NativeDecoder.decodeString(new byte[]{}, 61), totalCount);
            }
        });
    }

    private void reportCount(final int count) {
        try {
            EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
                @Override
                public ReportBuilder build()
                        throws Exception {
                    JSONObject jo = new JSONObject();
                    jo.put(StringDecryptor.decryptString(new byte[]{}, 200), count);
                    return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 149)).setAppName(jo.toString());
                }
            }, NativeDecoder.decodeString(new byte[]{}, 36));
        } catch (Throwable e) {

        }
    }
}
