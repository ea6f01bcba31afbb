/*
 * Lazily builds one plugin-loading core and shares it through a singleton. The first call to
 * preload, getPlugin or register that brings a context runs init. Init reads the static Config,
 * when one is set, to choose the retry count, async mode, thread-pool size and concurrency. It
 * then wires a PluginManager2, PluginStorage, DefaultUpdater and PluginConfig into a
 * SolderManager. register schedules a PluginTask on that core and wraps its listener, so a failure
 * cancels the task and reschedules it on the UI thread while its retry limit allows. Because init
 * runs once, setCallback must come before it for its settings to apply.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginDefaults;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.ExceptionUtils;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SolderManager2 {
    /**
     * Set with double-checked locking in getInstance, and volatile so other threads never see a
     * partly built object.
     */
    private static volatile SolderManager2 instance;
    /**
     * Stays null until init has run, so getCore and getPlugin can see null before then.
     */
    private SolderManager core;
    @Nullable
    private static Config callback;
    /**
     * Volatile because preload, getPlugin and getPluginConfig check it without locking. Init sets
     * it only after core is assigned.
     */
    private volatile boolean mHasInit = false;
    /**
     * Keys are each pool thread's default name from before the suffix was added, and the value is
     * always 1.
     */
    private static Map<String, Integer> threadNames = new ConcurrentHashMap<>(8);

    private SolderManager2() {
    }

    /**
     * Static accessor that the anonymous runnables and listeners use to reach the core. It returns
     * null before init.
     */
    public static SolderManager getCore(SolderManager2 o) {
        return o.core;
    }

    /**
     * True only if the executor's thread factory created a thread whose name, before renaming,
     * equals the given name. Any Throwable gives false.
     */
    public static boolean containsThread(String name) {
        try {
            if (null != threadNames) {
                return threadNames.containsKey(name);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The work queue is unbounded, so the pool never grows past the core size. With a core size of
     * 0, which is what init passes when no Config is set, ThreadPoolExecutor still starts one
     * worker for queued tasks.
     */
    private static ExecutorService createExecutor(int _corePoolSize) {
        return new ThreadPoolExecutor(_corePoolSize, 0x3, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger poolNumber = new AtomicInteger(1);

                    @Override
                    public final Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        try {
                            // The name is captured before setName so the map key is the thread's
                            // default name, not the suffixed one.
                            String originalName = thread.getName();
                            String name = StringDecryptor.decryptString(new byte[]{}, 217);

                            thread.setName(originalName + name);
                            // remember the original names of threads created by this pool
                            SolderManager2.getThreadNames().put(originalName, 0x1);
                        } catch (Throwable e) {
                            // If renaming or recording fails, the error is logged and the thread
                            // is still returned, so the executor keeps working.
                            PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 81), Logger2.stackTraceToString(e));
                        }
                        return thread;
                    }
                });
    }

    /**
     * Synchronized, and guarded by mHasInit, so only the first call builds anything. Each Config
     * value falls back on its own default when no callback is set: retry 1, async false, pool size
     * 0, concurrency 0.
     */
    private synchronized void init(Context context) {
        if (!mHasInit) {
            PluginConfig.PluginConfigBuilder builder = new PluginConfig.PluginConfigBuilder()
                    .setName(StringDecryptor.decryptString(new byte[]{99, 120, 120, 54, 71, 51, 89, 54, 10}, 128));
            // Despite its name, this first holds the retry count: 1 by default, or
            // Config.getMaxRetryCount.
            int corePoolSize = 1;
            boolean async = false;

            Config config = SolderManager2.callback;
            if (config != null) {
                corePoolSize = config.getMaxRetryCount();
            }

            PluginConfig.PluginConfigBuilder pluginConfigBuilder2 = builder.setRetryCount(corePoolSize).setDebug(false);
            Config config2 = SolderManager2.callback;
            if (config2 != null) {
                async = config2.isAsync();
            }

            PluginConfig.PluginConfigBuilder pluginConfigBuilder = pluginConfigBuilder2.setAsync(async);
            // The same variable is reset and reused for the pool size, which defaults to 0.
            corePoolSize = 0;
            config = SolderManager2.callback;
            if (config != null) {
                corePoolSize = config.getCorePoolSize();
            }

            PluginConfig.PluginConfigBuilder pluginConfigBuilder1 = pluginConfigBuilder.setExecutorService(createExecutor(corePoolSize));
            // Concurrency also comes from getCorePoolSize, so it always equals the pool's core
            // size.
            int maxConcurrentNum = 0;
            config = SolderManager2.callback;
            if (config != null) {
                maxConcurrentNum = config.getCorePoolSize();
            }

            PluginConfig pluginConfig = pluginConfigBuilder1.setMaxConcurrentNum(maxConcurrentNum).build();
            PluginManager2 pluginManager2 = new PluginManager2(context);
            PluginStorage pluginStorage = new PluginStorage(context, pluginConfig);
            PluginDownloader pluginDownloader = new DefaultUpdater(context);
            // Forwards each finished download to the Config with the task's download URL and the
            // file. With no Config set, the download is accepted without notice.
            pluginDownloader.setCallback(new PluginDownloader.DownloadCallback() {
                @Override
                public final void onDownloaded(PluginTask task, File file) throws PluginError.UpdateError {
                    if (null != getCallback()) {
                        try {
                            getCallback().onPluginDownloaded(task.getDownloadUrl(), file);
                        } catch (Throwable e) {
                            // A throwing Config is told through onDownloadError. The failure is
                            // then rethrown as UpdateError code 0x7da, which the listener in
                            // register treats as an update error and retries after a delay.
                            getCallback().onDownloadError(task.getDownloadUrl(), e);
                            throw new PluginError.UpdateError(e.getMessage(), 0x7da);
                        }
                    }

                }
            });
            // The core is assigned before mHasInit, so any thread that reads the flag as true also
            // sees the core.
            this.core = new SolderManager(pluginManager2, pluginDownloader, pluginStorage, pluginConfig, new PluginDefaults());
            mHasInit = true;
        }

    }

    public static SolderManager2 getInstance() {
        if (null == instance) {
            synchronized (SolderManager2.class) {
                if (null == instance) {
                    instance = new SolderManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live static map, not a copy, so the thread factory writes into the same map that
     * containsThread reads.
     */
    public static Map getThreadNames() {
        return threadNames;
    }

    public static Config getCallback() {
        return callback;
    }

    /**
     * Queues a deleteByName for the plugin on the config's executor and swallows any error. If
     * init has not run and the context is null, getPluginConfig throws instead.
     */
    public final void preload(Context context, String pluginName) {
        if (!mHasInit && context != null) {
            init(context);
        }

        if (getPluginConfig() != null && getPluginConfig().getExecutor() != null) {
            getPluginConfig().getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        getCore(SolderManager2.this).getDownloader().deleteByName(pluginName);
                    } catch (Throwable throwable) {
                        Logger2.stackTraceToString(throwable);
                    }

                }
            });
        }

    }

    @Nullable
    public final Plugin2 getPlugin(Context context, String pluginName) {
        if (!mHasInit && null != context) {
            init(context);
        }

        if (null != this.core) {
            return this.core.getLoader().getLoadedPlugin(pluginName);
        } else {
            return null;
        }
    }

    /**
     * Throws a RuntimeException until init has run. After that it returns the PluginConfig that
     * the core exposes.
     */
    public final PluginConfig getPluginConfig() {
        if (!mHasInit) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 83));
        } else {
            return this.core.getExecutorProvider();
        }
    }

    /**
     * Calls init on every call, which does nothing after the first. The task's retry limit is
     * taken from the config's retry count, and the caller's listener is wrapped with a default one
     * before the task is scheduled.
     */
    public final <P extends Plugin2, R extends PluginTask<P>> void register(Context context, @NonNull R task, PluginListener2<P, R> listener) {
        this.init(context);
        task.setRetryLimit(this.core.getExecutorProvider().getRetryCount());
        task.setListener(new ListenerAdapter<P, R>(listener, new PluginListener2.DefaultListener<>()) {
            @Override
            public final void onFailed(R failedTask, PluginError error) {
                // Calling super first means the caller's listener hears of the failure before the
                // task is cancelled and any retry is planned.
                super.onFailed(failedTask, error);
                PluginLog.logError(StringDecryptor.decryptString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 228) + error.getCode() + StringDecryptor.decryptString(new byte[]{}, 115) + error.getMessage());
                getCore(SolderManager2.this).cancelTask(failedTask);
                // Checks the error stored on the task, not the error argument, to choose the
                // delay: 1000 ms for update errors, 0 otherwise.
                boolean isUpdateError = failedTask.getError() instanceof PluginError.UpdateError;
                // update errors are retried after a delay, other errors right away
                ExceptionUtils.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        // For example, with a retry limit of 1, the first failure gives retryCount
                        // 1 ≤ 1 and reschedules. The second gives 2 ≤ 1 and stops.
                        if (failedTask.retry()) {
                            getCore(SolderManager2.this).schedule(failedTask, 0x10);
                        }

                    }
                }, (long) (isUpdateError ? 1000 : 0));
            }
        });
        // The first schedule uses the same 0x10 argument as the retries.
        this.core.schedule(task, 0x10);
    }

    /**
     * Static and shared by the whole process. The settings part only counts if this is called
     * before the first init.
     */
    public static void setCallback(Config refcallback) {
        SolderManager2.callback = refcallback;
    }

    /**
     * Supplies init's settings and receives download results.
     */
    public interface Config {
        /**
         * The shown caller passes the task's download URL here. Throwing makes that download fail
         * as an UpdateError.
         */
        void onPluginDownloaded(String pluginName, File pluginFile);

        void onDownloadError(String pluginName, Throwable throwable);

        /**
         * Becomes the retry limit given to every registered task. Values of 0 or less leave the
         * task's limit unchanged.
         */
        int getMaxRetryCount();

        boolean isAsync();

        /**
         * Used both as the executor's core pool size and as the maximum concurrent number.
         */
        int getCorePoolSize();
    }
}
