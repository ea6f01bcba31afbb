/*
 * Acts as the shared PluginContext for plugin tasks, holding the loader, updater, downloader,
 * executor provider and listener that updaters and loaders reach through a task's storage. execute
 * runs a task synchronously through a Dispatcher, which calls either the updater or the loader.
 * schedule submits the same work to the provider's executor and records a TaskHandle under the
 * plugin name. Starting a task cancels any handle already stored under that name, and cancelTask
 * cancels and clears it. The name-to-handle map is created lazily and accessed under this object's
 * lock.
 */
package com.kwad.library.solder.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginDefaults;
import com.kwad.library.solder.lib.plugin.Downloader;
import com.kwad.library.solder.lib.plugin.PluginContext;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginLoader;
import com.kwad.library.solder.lib.plugin.PluginTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.common.text.StringDecryptor;

public final class SolderManager implements PluginContext {
    private final PluginLoader loader;
    private final PluginDownloader updater;
    private final Downloader downloader;
    private final PluginConfig executorProvider;
    private final PluginDefaults listener;
    /**
     * Keyed by plugin name; after cancelTask, the key stays in the map with a null value.
     */
    private Map<String, TaskHandle> tasks; // lazy init

    public SolderManager(PluginLoader loader, PluginDownloader updater,Downloader downloader, PluginConfig executorProvider, PluginDefaults listener) {
        this.loader = loader;
        this.updater = updater;
        this.downloader = downloader;
        this.executorProvider = executorProvider;
        this.listener = listener;
    }

    public final PluginTask execute(@NonNull PluginTask plugin, @NonNull Dispatcher dispatcher) {
        // A storage already attached to the task is kept here, whereas startTask always overwrites
        // it.
        if (plugin.getStorage() == null) {
            plugin.setStorage(this);
        }
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 170)).append(plugin.getPluginName()).append(StringDecryptor.decryptString(new byte[]{}, 67)).append(plugin.getLog());
        // Runs on the calling thread; when reached from schedule, that is an executor thread.
        dispatcher.dispatch(plugin);
        return plugin;
    }

    public final TaskHandle schedule(@NonNull PluginTask plugin, @NonNull int how) {
        // create receives 16, which is not 1, so scheduled tasks go through the LoaderDispatcher.
        return startTask(plugin, Dispatcher.create(this, 16));
    }

    public final void cancelTask(@NonNull PluginTask plugin) {
        TaskHandle taskHandle = getTask(plugin.getPluginName());
        if (taskHandle != null) {
            taskHandle.cancel();
        }
        // Stores null rather than removing the key; getTask returns null in both cases.
        putTask(plugin.getPluginName(), null);
    }

    @Override
    public final PluginConfig getExecutorProvider() {
        return executorProvider;
    }

    @Override
    public final PluginLoader getLoader() {
        return loader;
    }

    @Override
    public final PluginDownloader getUpdater() {
        return updater;
    }

    @Override
    public final Downloader getDownloader() {
        return downloader;
    }

    @Override
    public final PluginDefaults getListener() {
        return listener;
    }

    private TaskHandle startTask(@NonNull final PluginTask plugin, @NonNull final Dispatcher dispatcher) {
        final TaskHandle taskHandle = getTask(plugin.getPluginName());
        // Only one scheduled task per plugin name is kept: the previous one is canceled before the
        // new one is submitted.
        if (taskHandle != null) {
            taskHandle.cancel();
        }
        plugin.setStorage(this);
        final Future<PluginTask> f = executorProvider.getExecutor().submit(new Callable<PluginTask>() {
            @Override
            public PluginTask call() {
                return execute(plugin, dispatcher);
            }
        });
        TaskHandle handle = new TaskHandle(plugin, f);
        // The handle is recorded after submission, so the task may already be running before it
        // can be found by name.
        putTask(plugin.getPluginName(), handle);
        return handle;
    }

    @Nullable
    private synchronized TaskHandle getTask(String key) {
        tasks = ensureTaskMap(tasks);
        // A null name has no entry and yields null; putTask likewise ignores a null name.
        return (key != null) ? tasks.get(key) : null;
    }

    private synchronized void putTask(String key, TaskHandle handle) {
        tasks = ensureTaskMap(tasks);
        if (key != null) {
            tasks.put(key, handle);
        }
    }

    private static Map<String, TaskHandle> ensureTaskMap(Map<String, TaskHandle> tasks) {
        // Collections.EMPTY_MAP is immutable, so it is replaced with a new HashMap just as null
        // is, before any put.
        if (tasks == null  || tasks == Collections.EMPTY_MAP) {
            tasks = new HashMap<String, TaskHandle>();
        }
        return tasks;
    }

    public static final class TaskHandle {
        private final PluginTask plugin;
        private final Future<PluginTask> future;

        public TaskHandle(PluginTask plugin, Future<PluginTask> future) {
            this.plugin = plugin;
            this.future = future;
        }

        /**
         * 取消插件任务，并中断正在执行的线程。
         */
        public final void cancel() {
            plugin.cancel();
            // Passing true interrupts the worker if the task is running; a task that has not
            // started yet will not run.
            future.cancel(true);
        }
    }

    public abstract static class Dispatcher {

        public final PluginContext host;

        public Dispatcher(PluginContext host) {
            this.host = host;
        }

        public static Dispatcher create(PluginContext solderManager, int how) {
            // Only how equal to 1 selects the updater; every other value, including 16, selects
            // the loader.
            return how != 1 ? new LoaderDispatcher(solderManager) : new UpdaterDispatcher(solderManager);
        }

        /**
         * 开始调用：这一步调用更新或者加载
         */
        public abstract void dispatch(PluginTask plugin);

        public static final class UpdaterDispatcher extends Dispatcher {

            public UpdaterDispatcher(PluginContext host) {
                super(host);
            }

            @Override
            public final void dispatch(PluginTask plugin) {
                host.getUpdater().update(plugin);
            }
        }

        public static final class LoaderDispatcher extends Dispatcher {

            public LoaderDispatcher(PluginContext host) {
                super(host);
            }

            @Override
            public final void dispatch(PluginTask plugin) {
                host.getLoader().load(plugin);
            }
        }
    }
}
