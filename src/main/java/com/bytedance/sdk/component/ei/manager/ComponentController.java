/*
 * Routes the work for one RequestConfig: cache-item submissions, batch and single load requests,
 * and refresh and flush calls. With caching enabled and the connectivity check failing, work goes
 * to CacheClient or CacheProvider notifications chosen by the codec's adapter type. That work runs
 * on the codec's executor when the caller is on the main thread. Otherwise work goes to the
 * TaskDispatcher loader or to CacheOperator. bind must run first, because the load and dispatch
 * methods return early while config is null. One lazily created RequestSigner is shared by all
 * instances.
 */
package com.bytedance.sdk.component.ei.manager;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheInfo;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.ComponentHolder;
import com.bytedance.sdk.component.event.api.ConfigEntry;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.TaskManager;
import com.bytedance.sdk.component.event.api.sign.Signer;
import com.bytedance.sdk.component.event.manager.operator.CacheOperator;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.cache.provider.CacheClient;
import com.bytedance.sdk.component.cache.provider.CacheProvider;
import com.bytedance.sdk.component.event.manager.report.ErrorReporter;
import com.bytedance.sdk.component.database.DbProvider;
import com.bytedance.sdk.component.ei.task.PriorityTask;
import com.bytedance.sdk.component.ei.task.RequestSigner;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;

import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ComponentController implements ComponentHolder {
    /**
     * Created in bind from the config. It stays null until then, and ComponentManager.isReady
     * tests for that through getLoader.
     */
    private TaskManager loader;
    private Context context;
    private RequestConfig config;
    /**
     * Shared by every controller and written once under the class lock in getInstance. It is
     * volatile so the unlocked read in the double-checked pattern sees a fully built signer.
     */
    private static volatile Signer instance;


    /**
     * Compares the calling thread with the main Looper's thread to decide whether cache
     * notifications must be posted to the executor.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static RequestConfig getConfig(ComponentController adapt) {
        return adapt.config;
    }

    @Override
    public CacheCodec getSettings() {
        if (config == null) {
            return null;
        }

        return config.getCacheCodec();
    }

    /**
     * Passes the entry straight to setConfig, so construction binds at once. A null entry fails in
     * bind when getContext is called on it.
     */
    public ComponentController(ConfigEntry params) {
        setConfig(params);
    }


    @Override
    public RequestConfig getAdapter() {
        if (config == null) {
            return null;
        }

        return config;
    }

    @Override
    public TaskManager getLoader() {
        return loader;
    }

    /**
     * Replaces config, context and loader together. Each call creates a fresh TaskDispatcher in
     * place of the previous one.
     */
    public void bind(RequestConfig params) {
        config = params;
        context = config.getContext();
        loader = new TaskDispatcher(config);
    }

    /**
     * Leaves every field null, so the load and dispatch methods only log or return until bind or
     * setConfig is called.
     */
    public ComponentController() {

    }

    /**
     * The item goes to the loader when caching is disabled, or when caching is enabled and the
     * connectivity check passes. Otherwise it is written through the adapter-specific notifier. A
     * missing item, codec, context or executor drops the item without logging.
     */
    private void dispatchItem(CacheItem item) {
        if (config == null || loader == null) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 65), NativeDecoder.decodeString(new byte[]{}, 52));
            return;
        }
        CacheCodec settings = config.getCacheCodec();
        if (item == null || settings == null || config.getContext() == null || settings.getExecutor() == null) {
            return;
        }
        if (config.isCacheEnabled()) {
            if (isNetworkAllowed(config.getContext(), settings)) {
                loader.submit(item);
                return;
            }
            isMainThread();
            // Off the main thread the notification runs synchronously. On the main thread it is
            // posted to the codec's executor instead.
            if (isMainThread()) {
                settings.getExecutor().execute(new PriorityTask(NativeDecoder.decodeString(new byte[]{}, 59)) {
                    @Override
                    public void run() {
                        dispatchEvent(item, settings.getAdapterType());
                    }
                });
            } else {
                dispatchEvent(item, settings.getAdapterType());
            }
            return;
        }
        loader.submit(item);
    }

    /**
     * Adapter type 1 relies on the codec's own isConnected flag; any other type asks NetworkUtils.
     * If NetworkUtils throws, the check counts as passed, so work still goes to the loader or
     * CacheOperator.
     */
    private boolean isNetworkAllowed(Context context, CacheCodec param) {
        if (context == null || param == null) {
            return false;
        }

        if (param.getAdapterType() == 1) {
            return param.isConnected();
        }

        try {
            return NetworkUtils.isNetworkAvailable(context);
        } catch (Throwable throwable) {
            Logger2.logThrowable(throwable);
            return true;
        }
    }

    /**
     * Follows the same routing as dispatchItem, but with no payload. The normal path refreshes the
     * loader. When caching is on and the connectivity check fails, a clear notification goes out
     * through dispatchStatus.
     */
    @Override
    public void onLoad() {
        if (config == null) {
            return;
        }


        CacheCodec settings = config.getCacheCodec();
        if (settings == null || config.getContext() == null || settings.getExecutor() == null) {
            return;
        }
        if (config.isCacheEnabled()) {
            if (isNetworkAllowed(config.getContext(), settings)) {
                if (loader != null) {
                    loader.refresh();
                }
                return;
            }

            if (isMainThread()) {
                settings.getExecutor().execute(new PriorityTask(NativeDecoder.decodeString(new byte[]{}, 157)) {
                    @Override
                    public void run() {
                        getConfig(ComponentController.this);
                        dispatchStatus(settings.getAdapterType());
                    }
                });
            } else {
                dispatchStatus(settings.getAdapterType());
            }
            return;
        }
        if (loader != null) {
            loader.refresh();
        }
    }

    /**
     * Calls execute on the loader when one is bound, skipping the config and connectivity checks
     * that onLoad makes.
     */
    @Override
    public void onStop() {
        if (loader != null) {
            loader.execute();
        }
    }

    /**
     * Adapter types 0 and 2 go to CacheClient and type 1 to CacheProvider; any other value sends
     * nothing. dispatchEvent uses the same mapping.
     */
    private void dispatchStatus(int adaptType) {
        if (adaptType == 0 || adaptType == 2) {
            CacheClient.notifyClear(config);
        } else if (adaptType == 1) {
            CacheProvider.notifyClear(config);
        }
    }

    @Override
    public void loadItem(CacheItem item) {
        dispatchItem(item);
    }

    private void dispatchEvent(CacheItem item, int adapter) {
        if (adapter == 0 || adapter == 2) {
            CacheClient.notifyWrite(item, config);
        } else if (adapter == 1) {
            CacheProvider.notifyWrite(item, config);
        }
    }

    public void setConfig(RequestConfig config) {
        bind(config);
    }

    @Override
    public void setListener(CacheInfo listener) {
        if (config != null) {
            // A null listener is replaced by DbProvider.INSTANCE, so a bound config always holds a
            // listener. Without a bound config the call is ignored.
            config.setListener(listener != null ? listener : DbProvider.INSTANCE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (config != null) {
            config.setEnabled(enabled);
        }
    }


    /**
     * Returns early when the codec reports disabled. It also checks input by adapter type: type 1
     * needs a non-empty names list, type 0 also needs a non-empty posId, and other types are not
     * checked here. The key map is used only on the CacheOperator path.
     */
    @Override
    public void loadWithParams(String posId, List<String> names, boolean toLoad, Map<String, String> key, JSONObject extraData) {
        if (config == null) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 51), StringDecryptor.decryptString(new byte[]{}, 158));
            return;
        }
        CacheCodec settings = config.getCacheCodec();
        if (settings == null || config.getContext() == null || settings.getExecutor() == null) {
            return;
        }
        if (!settings.isEnabled()) {
            return;
        }
        // For example, names ["a"] with an empty posId passes for type 1 but returns here for type
        // 0.
        if (settings.getAdapterType() == 1) {
            if (names == null || names.isEmpty()) {
                return;
            }
        } else if (settings.getAdapterType() == 0) {
            if (TextUtils.isEmpty(posId) || names == null || names.isEmpty()) {
                return;
            }
        }
        if (config.isCacheEnabled()) {
            if (isNetworkAllowed(config.getContext(), settings)) {
                CacheOperator.get(config).loadWithParams(posId, names, toLoad, key, extraData);
            } else if (isMainThread()) {
                settings.getExecutor().execute(new PriorityTask(NativeDecoder.decodeString(new byte[]{}, 101)) {
                    @Override
                    public void run() {
                        dispatchRequest(posId, names, toLoad, settings.getAdapterType(), extraData);
                    }
                });
            } else {
                dispatchRequest(posId, names, toLoad, settings.getAdapterType(), extraData);
            }
            return;
        }
        CacheOperator.get(config).loadWithParams(posId, names, toLoad, key, extraData);
    }

    /**
     * Only types 0 and 1 are handled, so type 2 gets no batch notification here. CacheProvider
     * does not receive extraData.
     */
    private void dispatchRequest(String posId, List<String> names, boolean toLoad, int adapter, JSONObject extraData) {
        if (adapter == 0) {
            CacheClient.notifyBatch(posId, names, toLoad, config, extraData);
        } else if (adapter == 1) {
            CacheProvider.notifyBatch(posId, names, toLoad, config);
        }
    }

    /**
     * Adapter type 0 needs a non-empty posId, while other types accept an empty one. Routing
     * matches loadWithParams.
     */
    @Override
    public void requestLoad(String posId) {
        if (config == null) {
            ErrorReporter.report(NativeDecoder.decodeString(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 227), config);
            return;
        }
        CacheCodec settings = config.getCacheCodec();
        if (settings == null || config.getContext() == null || settings.getExecutor() == null) {
            return;
        }
        if (!settings.isEnabled()) {
            return;
        }
        if (settings.getAdapterType() == 0 && TextUtils.isEmpty(posId)) {
            return;
        }
        if (config.isCacheEnabled()) {
            if (isNetworkAllowed(config.getContext(), settings)) {
                CacheOperator.get(config).requestLoad(posId);
            } else if (isMainThread()) {
                settings.getExecutor().execute(new PriorityTask(StringDecryptor.decryptString(new byte[]{}, 176)) {
                    @Override
                    public void run() {
                        dispatchName(posId, settings.getAdapterType());
                    }
                });
            } else {
                dispatchName(posId, settings.getAdapterType());
            }
            return;
        }
        CacheOperator.get(config).requestLoad(posId);
    }

    /**
     * Same 0 and 1 mapping as dispatchRequest; type 2 and other values send nothing.
     */
    private void dispatchName(String posId, int adapter) {
        if (adapter == 0) {
            CacheClient.notifyKey(posId, config);
        } else if (adapter == 1) {
            CacheProvider.notifyKey(posId, config);
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the signer exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static Signer getInstance() {
        if (instance == null) {
            synchronized (ComponentController.class) {
                if (instance == null) {
                    instance = new RequestSigner();
                }
            }
        }
        return instance;
    }
}
