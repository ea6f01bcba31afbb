/*
 * Manages persisted TemplateResource entries, keyed by target key, on top of TemplateCache.
 * saveTemplate validates a ResourceInfo and hands it to a background task that runs updateEntry.
 * An existing entry is overwritten only when name and url are both present. A missing entry is
 * saved directly, or, when url or name is empty, filled from JSON fetched synchronously using type
 * as the URL. Each write calls trimCache, which evicts the oldest entries by timestamp once the
 * count passes the configured limit. updateEntryWithCallback follows the same flow but reports
 * through LoadCallback.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.resource.config.ExpressConfig;
import com.bytedance.sdk.component.adexpress.resource.config.ExpressManager;
import com.bytedance.sdk.component.adexpress.resource.model.TemplateResource;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceInfo;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONObject;

/**
 * 模板管理类
 */
public class TemplateStore {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static TemplateStore INSTANCE;

    private AtomicBoolean trimRunning;

    private TemplateStore() {
        trimRunning = new AtomicBoolean(false);
    }

    /**
     * Synchronous request through the configured UrlRequest. Returns null when there is no config
     * or no response, the status is not a success, the body is null, or the body is not valid JSON
     * (that exception is logged).
     */
    private JSONObject fetchRemoteJson(String url) {
        JSONObject json = null;
        ExpressConfig config = ExpressManager.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        UrlRequest request = config.newRequest();
        request.setUrl(url);
        HttpResponse response = request.execute();// 同步请求
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    if (response.getBody() != null) {
                        json = new JSONObject(response.getBody());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return json;
    }

    /**
     * Static bridge that lets saveTemplate's task reach the private synchronized updateEntry.
     */
    public static void saveFromTask(TemplateStore templateStore, String key, String type, String name, String url, String checksum, String version) {
        templateStore.updateEntry(key, type, name, url, checksum, version);
    }

    public Set<TemplateResource> getEntries(String key) {
        return TemplateCache.getInstance().queryByKey(key);
    }

    /**
     * A limit of 0 or less falls back to 100. Nothing is removed while the count is at or under
     * the limit. Above it, the oldest entries are cut down to 75% of the limit. Example: limit 100
     * and 130 entries gives maxRemove = (int)(130 - 75) = 55, so 55 target keys are deleted.
     */
    private void trimCache() {
        if (ExpressManager.getInstance().getConfig() == null) {
            return;
        }
        int limit = ExpressManager.getInstance().getConfig().getMaxCacheCount();
        if (limit <= 0) {
            limit = 100;
        }

        List<TemplateResource> list = TemplateCache.getInstance().loadAll();
        if (list == null || list.isEmpty() || limit >= list.size()) {
            if (list != null) {
                list.size();
            }
            return;
        }

        // 按时间戳排序，删除最旧的条目
        Map<Long, TemplateResource> map = new TreeMap<Long, TemplateResource>();
        for (TemplateResource value : list) {
            map.put(value.getTargetTemplateUpdate(), value);
        }
        int batch = 0;
        HashSet<String> keys = new HashSet<>();
        float baselineOffset = limit * .75f;
        int maxRemove = (int) (list.size() - baselineOffset);
        // TreeMap iterates in ascending time order, so the first maxRemove entries visited are the
        // oldest.
        for (Map.Entry<Long, TemplateResource> entry : map.entrySet()) {
            if (entry != null && batch < maxRemove) {
                batch++;
                long cacheTime = entry.getKey();
                TemplateResource copy = entry.getValue();
                if (copy != null) {
                    keys.add(copy.getTargetKey());
                }
            }
        }
        removeEntries(keys);
        trimRunning.set(false);
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null.
     */
    public static TemplateStore getInstance() {
        if (INSTANCE == null) {
            synchronized (TemplateStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TemplateStore();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * An empty key returns null without querying TemplateCache.
     */
    public TemplateResource getEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return TemplateCache.getInstance().loadTemplate(key);
    }

    /**
     * Same fetch as fetchRemoteJson, but it calls onFailure exactly once whenever it returns null,
     * including when config is missing. Callers must therefore not report a null result again.
     */
    private JSONObject fetchJsonWithCallback(String url, LoadCallback ts) {
        if (ExpressManager.getInstance().getConfig() == null) {
            ts.onFailure();
            return null;
        }
        UrlRequest request = ExpressManager.getInstance().getConfig().newRequest();
        request.setUrl(url);
        HttpResponse response = request.execute();// 同步请求
        JSONObject json = null;
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    if (response.getBody() != null) {
                        json = new JSONObject(response.getBody());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        if (json != null) {
            return json;
        }
        ts.onFailure();
        return null;
    }

    /**
     * Parameters map to fields as: version to key, key to targetKey, name to targetValue, type to
     * md5Value, url to targetRequestId, checksum to dynamic template info. The timestamp is now.
     * The entry is saved with flag false, then the cache is trimmed.
     */
    private void saveEntry(String version, String key, String name, String type, String url, String checksum) {
        TemplateResource entry = new TemplateResource()
                .setKey(version)
                .setTargetKey(key)
                .setTargetValue(name)
                .setMd5Value(type)
                .setTargetRequestId(url)
                .setTargetDynamicTemplateInfo(checksum)
                .setTargetTemplateUpdate(Long.valueOf(System.currentTimeMillis()));
        TemplateCache.getInstance().save(entry, false);
        trimCache();
    }

    /**
     * A null model or an empty key is logged and dropped. An empty version falls back to the
     * config version, or to "" when there is no config. The write itself runs later on a
     * priority-10 task.
     */
    public void saveTemplate(ResourceInfo templateModel, String version) {
        if (templateModel == null) {
            Logger2.logMessage(NativeDecoder.decode(new byte[]{}, 9), StringDecryptor.decrypt(new byte[]{}, 161));
            return;
        }
        final String key = templateModel.key;
        final String type = templateModel.type;
        final String name = templateModel.name;
        final String url = templateModel.url;
        final String checksum = templateModel.checksum;
        String t = "";
        if (ExpressManager.getInstance().getConfig() != null) {
            t = ExpressManager.getInstance().getConfig().getVersion();
        }
        final String finalVersion = TextUtils.isEmpty(version) ? t : version;
        //check param
        if (TextUtils.isEmpty(key)) {
            Logger2.logMessage(StringDecryptor.decrypt(new byte[]{}, 90), StringDecryptor.decrypt(new byte[]{}, 239));
            return;
        }
        TaskExecutor.execute(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 162)) {
            @Override
            public void run() {
                saveFromTask(TemplateStore.this, key, type, name, url, checksum, finalVersion);
            }
        }, 10);
    }

    /**
     * Synchronized, so the read-then-write for a key cannot interleave with another update on this
     * instance. If an entry exists, it is rewritten only when url and name are both non-empty. If
     * none exists, it is saved directly when both are present; otherwise type is fetched remotely.
     */
    private synchronized void updateEntry(final String key, final String type, final String name, final String url, final String checksum, final String version) {
        TemplateResource model = getEntry(key);
        if (model != null) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                return;
            }
            saveEntry(version, key, name, type, url, checksum);
        } else {
            if (TextUtils.isEmpty(url)) {
                insertFromRemote(type, version, key);
            } else {
                if (TextUtils.isEmpty(name)) {
                    insertFromRemote(type, version, key);
                } else {
                    saveEntry(version, key, name, type, url, checksum);
                }
            }
        }
        // Sync runs when ResourceCache is not ready or BundleStorage already holds the checksum,
        // even if nothing was saved above.
        boolean readyToSync = BundleStorage.hasResource(checksum);
        if (!TemplateResourceCache.isEnabled() || readyToSync) {
            ResourceCache.getInstance().syncResources(true);
        }
    }

    /**
     * type serves as the request URL. Nothing is stored unless the response supplies non-empty
     * name, checksum and url. The bundle check comes after saving and trimming.
     */
    private void insertFromRemote(String type, String version, String key) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        JSONObject jsonObject = fetchRemoteJson(type);
        if (jsonObject != null) {
            String name = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 34), "");
            String checksum = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 242), "");
            String url = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 190), "");
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(checksum) || TextUtils.isEmpty(url)) {
                return;
            }
            TemplateResource uploadAt = new TemplateResource()
                    .setKey(version)
                    .setTargetKey(key)
                    .setTargetValue(name)
                    .setMd5Value(type)
                    .setTargetRequestId(url)
                    .setTargetDynamicTemplateInfo(checksum)
                    .setTargetTemplateUpdate(Long.valueOf(System.currentTimeMillis()));
            TemplateCache.getInstance().save(uploadAt, false);
            trimCache();
            boolean hasBundle = BundleStorage.hasResource(checksum);
            if (hasBundle) {
                uploadAt.setTargetDynamicTemplateInfo(checksum);
                ResourceCache.getInstance().syncResources(true);
            }
        }
    }

    /**
     * Exactly one callback fires per call. onSuccess fires when an existing entry is kept or
     * rewritten, or a new one is saved directly. The remote path reports its own result. The
     * callback fires before the resource sync at the end.
     */
    public synchronized void updateEntryWithCallback(final String key, final String type, final String name, final String url, final String checksum, final String version, LoadCallback ts) {
        TemplateResource model = getEntry(key);
        if (model != null) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                ts.onSuccess();
                return;
            }
            saveEntry(version, key, name, type, url, checksum);
            ts.onSuccess();
        } else {
            if (TextUtils.isEmpty(url)) {
                insertFromRemoteWithCallback(type, version, key, ts);
            } else {
                if (TextUtils.isEmpty(name)) {
                    insertFromRemoteWithCallback(type, version, key, ts);
                } else {
                    saveEntry(version, key, name, type, url, checksum);
                    ts.onSuccess();
                }
            }
        }

        boolean readyToSync = BundleStorage.hasResource(checksum);
        if (!TemplateResourceCache.isEnabled() || readyToSync) {
            ResourceCache.getInstance().syncResources(true);
        }
    }

    /**
     * onFailure fires for an empty type, a failed fetch (reported inside fetchJsonWithCallback),
     * incomplete JSON, a missing delegate or an empty target key. onSuccess fires only after the
     * save and trim.
     */
    private void insertFromRemoteWithCallback(String type, String version, String key, LoadCallback ts) {
        if (TextUtils.isEmpty(type)) {
            ts.onFailure();
            return;
        }
        JSONObject jsonObject = fetchJsonWithCallback(type, ts);
        if (jsonObject != null) {
            String name = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 242), "");
            String checksum = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 96), "");
            String url = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 155), "");
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(checksum) || TextUtils.isEmpty(url)) {
                ts.onFailure();
                return;
            }
            TemplateResource uploadAt = new TemplateResource()
                    .setKey(version)
                    .setTargetKey(key)
                    .setTargetValue(name)
                    .setMd5Value(type)
                    .setTargetRequestId(url)
                    .setTargetDynamicTemplateInfo(checksum)
                    .setTargetTemplateUpdate(Long.valueOf(System.currentTimeMillis()));
            // An ExpressManager delegate must be set, or nothing is stored and failure is
            // reported.
            if (uploadAt == null || ExpressManager.getInstance().getDelegate() == null) {
                ts.onFailure();
                return;
            }
            if (TextUtils.isEmpty(uploadAt.getTargetKey())) {
                ts.onFailure();
                return;
            }
            TemplateCache.getInstance().save(uploadAt, false);
            trimCache();
            boolean hasBundle = BundleStorage.hasResource(checksum);
            if (hasBundle) {
                uploadAt.setTargetDynamicTemplateInfo(checksum);
                ResourceCache.getInstance().syncResources(true);
            }
            ts.onSuccess();
        }
    }

    /**
     * Deletes entries by target key. A Throwable is swallowed, so a failed delete leaves the
     * entries in place and trimCache is not told.
     */
    public void removeEntries(Set<String> keys) {
        try {
            TemplateCache.getInstance().deleteAll(keys);
        } catch (Throwable ex) {
            ex.getMessage();
        }
    }

    /**
     * 加载结果回调
     */
    public interface LoadCallback {

        /**
         * Both methods are called synchronously on the thread that called updateEntryWithCallback.
         */
        void onSuccess();

        void onFailure();
    }
}
