/*
 * Picks a cache strategy for each ad request and hands the request to it on a background thread.
 * Three strategies sit in a sparse array under keys 0, 1 and 2. process loads the position's
 * AdCacheConfig, posts a debug toast to the UI thread and chooses a key from checkAvailable and
 * the config, falling back to key 1 when that key has no entry. It then tags the request with a
 * strategy type label, reports the scene and calls requestAd.
 */
package com.kwad.components.core.cache;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.RequestTask;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.commercial.d.SceneReporter;
import com.kwad.sdk.components.ComponentSwitches;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

/**
 * 策略选择模块
 */
public class StrategyManager {

    /**
     * Once the class lookup in checkAvailable fails, this stays false and every later check
     * returns false at once; a disabled switch returns false without touching it, so that case is
     * checked again on each call.
     */
    private static boolean enabled = true;
    private static volatile StrategyManager instance;
    @NonNull
    private final SparseArray<CacheStrategy> strategies = new SparseArray<>();

    private StrategyManager() {
        this.strategies.append(0, new NetworkLoader());
        this.strategies.append(1, new TemplateDeduplicator());
        this.strategies.append(2, new CacheLoader());
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }
        return instance;
    }

    private static boolean checkAvailable() {
        if (!enabled) {
            return false;
        }
        try {
            if (ComponentSwitches.isDisabled(StringDecryptor.decryptString(new byte[]{}, 17))) {
                return false;
            }
            Class.forName(NativeDecoder.decodeString(new byte[]{}, 196));
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
        return enabled;
    }

    public final void process(final AdRequest adRequest) {
        GlobalThreadPools.getDefaultExecutor().submit(new Task() {
            @Override
            public final void doTask() {
                final AdCacheConfig config = AdCacheConfig.getByPosId(adRequest.getPosId());
                ExceptionUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        CacheLogger.showEntryInfo(config);
                    }
                });
                CacheStrategy cacheStrategy;
                // Key 0 is used when checkAvailable passes, or when the config is a real,
                // non-default one that is switched off; otherwise the config's own strategy number
                // picks the entry.
                if (checkAvailable() || (!config.isDefault() && !config.isEnable())) {
                    cacheStrategy = strategies.get(0);
                } else {
                    cacheStrategy = strategies.get(config.getCacheStrategy());
                }
                // SparseArray.get returns null for a missing key, so a strategy number such as 5
                // falls back to the entry under key 1.
                if (cacheStrategy == null) {
                    cacheStrategy = strategies.get(1);
                }
                RequestTask task = adRequest.getRequestTask();
                if (task != null) {
                    cacheStrategy.getName();
                    task.onCacheStrategySelected();
                }
                applyScene(adRequest, cacheStrategy);
                SceneReporter.reportSceneWithId(adRequest.requestInfo.adScene, adRequest.getRequestId());
                cacheStrategy.requestAd(adRequest);
            }
        });
    }

    private static void applyScene(AdRequest request, CacheStrategy strategy) {
        String name = strategy.getName();
        byte type = -1;
        // A hash match is confirmed with equals before a type is set, so only these two exact
        // names get type 0 or 1; any other name, including one that only shares a hash, gets the
        // default label.
        switch (name.hashCode()) {
            case -1324266411:
                if (name.equals(StringDecryptor.decryptString(new byte[]{}, 194))) {
                    type = 1;
                }
                break;
            case 1058438662:
                if (name.equals(StringDecryptor.decryptString(new byte[]{}, 155))) {
                    type = 0;
                }
                break;
        }
        switch (type) {
            case 0:
                name = StringDecryptor.decryptString(new byte[]{}, 226);
                break;
            case 1:
                name = StringDecryptor.decryptString(new byte[]{}, 25);
                break;
            default:
                name = StringDecryptor.decryptString(new byte[]{}, 33);
        }
        request.setStrategyType(name);
    }
}
