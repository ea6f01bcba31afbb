/*
 * Counts ad displays per ad id in a named key-value store, and for certain ad ids keeps a set of
 * timestamped display records beside per-type counters. getCount returns the stored integer as
 * text, with a fixed string in place of zero for four ids. recordShow holds the store's lock while
 * it trims old records, adjusts the counters, appends the new record and writes the set back. Two
 * independent branches do this for two pairs of ids, each pair with its own set and counters.
 */
package com.bytedance.sdk.openadsdk.core.yq.frequency;

import android.text.TextUtils;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.SettingsStore;
import com.bytedance.sdk.openadsdk.core.plugin2.FrequencyStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 广告展示频次
 */
public class AdShowFrequency implements FrequencyStore {
    private static volatile AdShowFrequency instance;

    /**
     * Lazily created singleton using double-checked locking on the volatile field.
     */
    public static AdShowFrequency getInstance() {
        if (instance == null) {
            synchronized (AdShowFrequency.class) {
                if (instance == null) {
                    instance = new AdShowFrequency();
                }
            }
        }
        return instance;
    }

    @Override
    public String getSpName() {
        return NativeDecoder.decodeString(new byte[]{}, 161);
    }

    @Override
    public String getCount(String adId) {
        int num = SettingsStore.get(getSpName()).getInt(adId, 0);
        if (num == 0
                && (adId.equals(StringDecryptor.decryptString(new byte[]{}, 153))
                || adId.equals(StringDecryptor.decryptString(new byte[]{}, 90))
                || adId.equals(NativeDecoder.decodeString(new byte[]{}, 164))
                || adId.equals(NativeDecoder.decodeString(new byte[]{}, 246)))) {
            return NativeDecoder.decodeString(new byte[]{}, 234);
        }
        return String.valueOf(num);
    }

    @Override
    public void recordShow(String adId, String now) {
        KeyValueStore spImp = SettingsStore.get(getSpName());
        // Locking on the store object serializes the read-modify-write of the set and counters
        // among callers that receive the same store instance.
        synchronized (spImp) {
            if (adId.equals(StringDecryptor.decryptString(new byte[]{}, 30)) || adId.equals(StringDecryptor.decryptString(new byte[]{}, 127))) {
                // 记录达到 100 条时，清理超过 168 小时的旧记录
                LinkedHashSet<String> ads = new LinkedHashSet<>(spImp.getStringSet(NativeDecoder.decodeString(new byte[]{}, 205), new HashSet<>()));
                // Trimming starts only once 100 or more records are stored.
                if (ads.size() >= 100) {
                    Iterator<String> iterator = ads.iterator();
                    while (iterator.hasNext()) {
                        String nextOne = iterator.next();
                        if (TextUtils.isEmpty(nextOne)) {
                            iterator.remove();
                            continue;
                        }
                        // Drops the last character, the type suffix, and parses the rest; a
                        // non-numeric record throws NumberFormatException and ends the whole call.
                        long timestamp = Long.parseLong(nextOne.substring(0, nextOne.length() - 1));
                        double deltaTime = (System.currentTimeMillis() - timestamp) / (60.0 * 60.0 * 1000);
                        // While 100 or more records remain, each one is removed whatever its age.
                        // Below 100, records older than 168 hours (one week) are still removed,
                        // and the first newer one stops the loop. For example, with 100 records
                        // the first is removed regardless, leaving 99; the second is removed only
                        // if older than 168 hours.
                        if (deltaTime > 168 || ads.size() >= 100) {
                            iterator.remove();
                        } else {
                            break;
                        }

                        // 按记录的后缀把对应计数减一
                        if (nextOne.endsWith(NativeDecoder.decodeString(new byte[]{}, 50))) {
                            int adCountOfType = spImp.getInt(NativeDecoder.decodeString(new byte[]{}, 189), 0);
                            spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 46), adCountOfType - 1);
                        } else if (nextOne.endsWith(NativeDecoder.decodeString(new byte[]{}, 158))) {
                            int adCountOfType = spImp.getInt(NativeDecoder.decodeString(new byte[]{}, 65), 0);
                            spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 196), adCountOfType - 1);
                        }
                    }
                }

                // Adds one to a 7-day counter; which counter depends on which id of the pair
                // matched.
                if (adId.equals(StringDecryptor.decryptString(new byte[]{}, 134))) {
                    int countIn7Days = spImp.getInt(StringDecryptor.decryptString(new byte[]{}, 153), 0);
                    spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 74), countIn7Days + 1);
                } else {
                    int countIn7Days = spImp.getInt(NativeDecoder.decodeString(new byte[]{}, 148), 0);
                    spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 189), countIn7Days + 1);
                }

                // 累计展示广告记录
                ads.add(now);
                List<String> adList = new ArrayList<>(ads);
                spImp.putStringSet(NativeDecoder.decodeString(new byte[]{}, 48), new HashSet<>(adList));
            }

            // This is a separate if, not an else. It handles another pair of ids with its own
            // record set and counters, using the same trimming rules.
            if (adId.equals(StringDecryptor.decryptString(new byte[]{}, 242))
                    || adId.equals(StringDecryptor.decryptString(new byte[]{}, 43))) {
                // 记录达到 100 条时，清理超过 168 小时的旧记录
                LinkedHashSet<String> ads = new LinkedHashSet<>(spImp.getStringSet(NativeDecoder.decodeString(new byte[]{}, 137), new HashSet<>()));
                if (ads.size() >= 100) {
                    Iterator<String> iterator = ads.iterator();
                    while (iterator.hasNext()) {
                        String nextOne = iterator.next();
                        if (TextUtils.isEmpty(nextOne)) {
                            iterator.remove();
                            continue;
                        }
                        long timestamp = Long.parseLong(nextOne.substring(0, nextOne.length() - 1));
                        double deltaTime = (System.currentTimeMillis() - timestamp) / (60.0 * 60 * 1000);
                        // The same rule as the first branch: records are removed while 100 or more
                        // remain, then only those older than 168 hours until the first newer one.
                        if (deltaTime > 168 || ads.size() >= 100) {
                            iterator.remove();
                        } else {
                            break;
                        }

                        // Decrements run only for records the loop removed; the suffix selects
                        // which counter is lowered.
                        if (nextOne.endsWith(NativeDecoder.decodeString(new byte[]{}, 53))) {
                            int adCountOfType = spImp.getInt(StringDecryptor.decryptString(new byte[]{}, 137), 0);
                            spImp.putInt(StringDecryptor.decryptString(new byte[]{}, 31), adCountOfType - 1);
                        } else if (nextOne.endsWith(NativeDecoder.decodeString(new byte[]{}, 246))) {
                            int adCountOfType = spImp.getInt(StringDecryptor.decryptString(new byte[]{}, 64), 0);
                            spImp.putInt(StringDecryptor.decryptString(new byte[]{}, 98), adCountOfType - 1);
                        }
                    }
                }

                // Adds one to this branch's 7-day counter; which counter depends on which id of
                // the second pair matched.
                if (adId.equals(StringDecryptor.decryptString(new byte[]{}, 135))) {
                    int countIn7Days = spImp.getInt(StringDecryptor.decryptString(new byte[]{}, 142), 0);
                    spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 88), countIn7Days + 1);
                } else {
                    int countIn7Days = spImp.getInt(NativeDecoder.decodeString(new byte[]{}, 99), 0);
                    spImp.putInt(NativeDecoder.decodeString(new byte[]{}, 241), countIn7Days + 1);
                }

                //累计展示广告记录
                ads.add(now);
                List<String> adList = new ArrayList<>(ads);
                spImp.putStringSet(NativeDecoder.decodeString(new byte[]{}, 227), new HashSet<>(adList));
            }
        }
    }
}
