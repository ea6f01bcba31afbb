/*
 * Runs deferred dex optimization for entries kept in a preferences store, where each key is a path
 * and each value an integer mode. scheduleDexOpt checks a config flag, platform support and
 * DexOptGate, then on a background task sleeps for a configured delay and calls
 * processPendingRecords. That method asks createStrategy for a DexOptFilter for each entry. An
 * accepted entry is removed from the store and marked processed in PluginPrefs, while a rejected
 * one stays for a later run.
 */
package com.bytedance.pangle.dex;

import android.os.SystemClock;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.DexOptGate;
import com.bytedance.pangle.nativelib.TaskExecutor;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.pangle.util.PluginPrefs;

import java.util.Map;

import app.common.text.StringDecryptor;

public class DexOptManager {
    
    
    /**
     * Checks in a fixed order and returns the first match: PackageManager dexopt, then oat file
     * moving, then DexFile optimization. Only when none is supported does it fall back to a filter
     * that accepts everything.
     */
    public static DexOptFilter createStrategy() {
        if (BuildUtils.isPmDexoptSupported()) {
            return new PackageManagerDexOptimizer();
        }
        
        if (BuildUtils.isOatMoveSupported()) {
            return new OatFileMover();
        }
        
        if (BuildUtils.isDexFileOptSupported()) {
            return new DexFileOptimizer();
        }
        
        // No optimizer applies on this system, so every pending entry counts as done.
        return new DexOptFilter() {
            @Override
            public boolean accept(String optPath, int mode) {
                return true;
            }
        };
    }
    
    
    /**
     * Static synchronized, so two runs never walk the store at the same time. Values must be
     * Integer, because the casts below throw ClassCastException for any other type.
     */
    public static synchronized void processPendingRecords() {
        Map<String, ?> dirty = PathHelper.getPrefs(Zeus.getAppApplication()).getAll();
        
        if (dirty.size() > 0) {
            for (Map.Entry<String, ?> entry : dirty.entrySet()) {
                
                ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 175), NativeDecoder.decodeString(new byte[]{}, 180) + entry.getKey());
                // createStrategy returns a new filter object on every call, so each entry gets its
                // own instance.
                DexOptFilter strategy = DexOptManager.createStrategy();
                boolean pass = strategy.accept((String) entry.getKey(), (Integer) entry.getValue());
                if (pass) {
                    // apply writes asynchronously. Once the key is gone, later runs no longer see
                    // the entry.
                    PathHelper.getPrefs(Zeus.getAppApplication()).edit().remove((String) entry.getKey()).apply();
                    ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 11), StringDecryptor.decryptString(new byte[]{}, 59) + entry.getKey());
                    
                    PluginPrefs.getInstance().markProcessed((String) entry.getKey(), (Integer) entry.getValue(), true);
                    ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 99), NativeDecoder.decodeString(new byte[]{}, 18) + entry.getKey());
                } else {
                    // A rejected entry stays in the store, so the next processPendingRecords call
                    // tries it again.
                    ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 53), NativeDecoder.decodeString(new byte[]{}, 203) + entry.getKey());
                }
            }
        }
        
    }
    
    
    /**
     * Records a report entry, then returns without scheduling anything when background dex2oat is
     * turned off in config or none of the three optimizers is supported. These are the same checks
     * createStrategy makes, so runs started here never use the accept-all fallback.
     */
    public static void scheduleDexOpt() {
        GlobalParam.getInstance().getReporter().saveRecord(NativeDecoder.decodeString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 164));
        
        if (GlobalParam.getInstance().isCloseBgDex2oat() || (!BuildUtils.isOatMoveSupported() && !BuildUtils.isPmDexoptSupported() && !BuildUtils.isDexFileOptSupported())) {
            return;
        }
        
        if (!DexOptGate.isAllowed(Zeus.getAppApplication())) {
            return;
        }
        
        GlobalParam.getInstance().getReporter().saveRecord(StringDecryptor.decryptString(new byte[]{}, 182), StringDecryptor.decryptString(new byte[]{}, 247));
        
        // The delay and the processing run on a TaskExecutor task, so the caller is never blocked
        // by the sleep.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalParam.getInstance().getReporter().saveRecord(StringDecryptor.decryptString(new byte[]{}, 224), StringDecryptor.decryptString(new byte[]{}, 241));
                SystemClock.sleep(GlobalParam.getInstance().getDexOptDelayTime());
                processPendingRecords();
            }
        });
    }
    
    
    /**
     * accept returns true when the entry for fileFolder with the given mode has been handled and
     * can be dropped from the pending store.
     */
    public interface DexOptFilter {
        
        public boolean accept(String fileFolder, int mode);
    }
}
