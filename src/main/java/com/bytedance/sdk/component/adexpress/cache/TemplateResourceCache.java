/*
 * Serves template resources from a local cache directory and keeps template entries' last-use
 * times fresh. Resource lookups read the ResourceCache bundle returned by getConfig. loadResource
 * tries the per-table child bundle first, then the bundle's meta params, then the root resource
 * list, and checks a file by comparing its hash with the item's path value. Entry loading reads
 * through TemplateStore, stamps each TemplateResource with the current time and writes it back
 * through TemplateCache, either inline or on TaskExecutor. The JSON helpers at the end check that
 * required fields are present and non-empty.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.adexpress.resource.model.TemplateResource;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceInfo;
import com.bytedance.sdk.component.adexpress.util.ResourceRequest;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过table取对应版本的模板信息
 */
public class TemplateResourceCache {

    /**
     * Monitor held by saveEntryAsync around TemplateCache.save. Only that path takes it in this
     * file, so saves made by touchEntries are not serialized against it.
     */
    public static Object lock = new Object();

    /**
     * Most lookups below return nothing while the ResourceCache singleton is not ready.
     * getFileByName does not check this flag.
     */
    public static boolean isEnabled() {
        return ResourceCache.getInstance().isReady();
    }

    public static String getVersion() {
        return TemplateCache.getTableName();
    }

    public static ResourceBundle getConfig() {
        return ResourceCache.getInstance().getBundle();
    }

    /**
     * BundleStorage is cleared first. Then the parent of getCacheDir2 is deleted when it exists,
     * so sibling directories beside the cache dir go too. Any Throwable is swallowed, so callers
     * cannot tell that a delete failed.
     */
    public static void clearCacheDir() {
        try {
            //清理之前的资源，然后清理整个缓存目录
            BundleStorage.clear();
            File file = ResourceCache.getCacheDir2();
            if (file == null || !file.exists()) {
                return;
            }
            if (file.getParentFile() != null) {
                FileUtils.delete(file.getParentFile());
            } else {
                FileUtils.delete(file);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Refreshes every entry's timestamp and saves it on the caller's thread.
     */
    public static void saveEntries(Set<TemplateResource> entries) {
        touchEntries(entries);
    }

    /**
     * Root bundle name. getTemplateVersion uses it when no table name is given.
     */
    @Deprecated
    private static String getDefaultVersion() {
        ResourceBundle configBundle = getConfig();
        return configBundle == null ? null : configBundle.getName();
    }

    /**
     * Each param Pair is read as (file name, url). The first pair whose second equals resourcesUrl
     * yields getCacheDir2()/first. The file's hash is not checked here, so the returned File may
     * not exist or match.
     */
    private static File getFileByName(String resourcesUrl) {
        ResourceBundle config = getConfig();
        if (config == null) {
            return null;
        }
        ResourceBundle.Meta meta = config.getConfig();
        if (meta == null) {
            return null;
        }
        List<Pair<String, String>> params = meta.getParams();
        File resourcesFile = null;
        if (params == null || params.size() <= 0) {
            return resourcesFile;
        }
        for (Pair<String, String> param : params) {
            if (param.second != null && (param.second).equals(resourcesUrl)) {
                String resourcesMD5 = param.first;
                return new File(ResourceCache.getCacheDir2(), resourcesMD5);
            }
        }
        return resourcesFile;
    }

    /**
     * Only checks whether the root bundle lists the URL, without touching disk. loadResource uses
     * it to flag type 6 for the shared table.
     */
    private static boolean hasResource(String resourcesUrl) {
        ResourceBundle config;
        if (isEnabled() && (config = getConfig()) != null) {
            List<ResourceBundle.ResourceItem> resources = config.getResources();
            if (resources != null) {
                for (ResourceBundle.ResourceItem item : resources) {
                    if (item != null && TextUtils.equals(resourcesUrl, item.getUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The file name is hashString of the URL, and the file is returned only when hashFile of it
     * equals the item's path. The first item with a matching URL decides the result: on a hash
     * mismatch null is returned and later items are not tried.
     */
    private static File getValidResourceFile(String resourcesUrl) {
        if (isEnabled()) {
            for (ResourceBundle.ResourceItem item : getConfig().getResources()) {
                if (item.getUrl() != null && item.getUrl().equals(resourcesUrl)) {
                    String resourcesMD5 = HashUtils.hashString(item.getUrl());
                    File resourcesFile = new File(ResourceCache.getCacheDir2(), resourcesMD5);
                    // 校验资源文件
                    String resourcesPath = HashUtils.hashFile(resourcesFile);
                    if (item.getPath() != null && item.getPath().equals(resourcesPath)) {
                        return resourcesFile;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Creates the ResourceCache singleton ahead of first use.
     */
    public static void init() {
        ResourceCache.getInstance();
    }

    /**
     * 从资源管理器中保存缓存信息
     *
     * @param templateModel templateModel
     */
    public static void saveTemplate(ResourceInfo templateModel) {
        // templateModel must not be null, because its version field is read here before
        // TemplateStore runs its null check. An empty version is replaced inside the store.
        TemplateStore.getInstance().saveTemplate(templateModel, templateModel.version);
    }

    /**
     * A non-empty result has every entry's last-use time refreshed. With syncLastUpdatedTs this
     * runs on a priority-5 background task; otherwise it runs inline. In async mode the returned
     * objects are the ones being stamped, so callers may see their timestamps change after return.
     */
    public static Set<TemplateResource> loadEntries(String tableName, boolean syncLastUpdatedTs) {
        Set<TemplateResource> models = TemplateStore.getInstance().getEntries(tableName);
        if (models != null && models.size() > 0) {
            if (syncLastUpdatedTs) {
                TaskExecutor.execute(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 38)) {
                    @Override
                    public void run() {
                        saveEntries(models);
                    }
                }, 5);
            } else {
                touchEntries(models);
            }
        }
        return models;
    }

    /**
     * The timestamp set here is what TemplateStore.trimCache sorts on to evict the oldest entries.
     * A Throwable silently ends the loop, so later entries keep their old time.
     */
    private static void touchEntries(Set<TemplateResource> models) {
        try {
            for (TemplateResource model : models) {
                model.setTargetTemplateUpdate(Long.valueOf(System.currentTimeMillis()));
                TemplateCache.getInstance().save(model, true);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * An empty key returns null. On a hit the timestamp is updated in memory at once, while
     * persisting it happens later on a background task.
     */
    public static TemplateResource loadEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        TemplateStore instance = TemplateStore.getInstance();
        TemplateResource model = instance.getEntry(key);
        if (model != null) {
            model.setTargetTemplateUpdate(Long.valueOf(System.currentTimeMillis()));
            saveEntryAsync(model);
        }
        return model;
    }

    /**
     * With a non-empty tableName, returns the name of the child bundle under that key, or null
     * when there are no children or no such child. With an empty tableName, returns the root
     * bundle name. Example: children {"a" -> bundle named "v2"} gives "v2" for "a" and null for
     * "b".
     */
    public static String getTemplateVersion(String tableName) {
        ResourceBundle configBundle = getConfig();
        if (configBundle == null) {
            return null;
        }
        if (!TextUtils.isEmpty(tableName)) {
            Map<String, ResourceBundle> configBundleChildMaps = configBundle.getChildren();
            if (configBundleChildMaps != null && configBundleChildMaps.size() > 0) {
                ResourceBundle resourceBundle = configBundleChildMaps.get(tableName);
                if (resourceBundle == null) {
                    return null;
                }
                return resourceBundle.getName();
            }
            return null;
        }
        return getDefaultVersion();
    }

    /**
     * Runs at priority 10 and holds lock while saving, so these single-entry saves never overlap
     * each other.
     */
    private static void saveEntryAsync(final TemplateResource model) {
        TaskExecutor.execute(
                new NamedRunnable(NativeDecoder.decode(new byte[]{}, 116)) {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            TemplateCache.getInstance().save(model, true);
                        }
                    }
                }, 10);
    }

    /**
     * 通过资源来获取最终结果
     *
     * @param acceptUrl 资源地址
     * @param mimeType  mimeType
     * @return 最终结果
     */
    public static ResourceResult loadResource(String acceptUrl, ResourceRequest.Info mimeType, String encoding, String tableName) {
        // Type records which lookup produced the file: 1 for the table child, 3 for the meta
        // params, 2 for the verified root item. A later membership check then overwrites it with 4
        // (table given) or 6 (no table) when the URL is not listed, even if a file was found.
        // Example: tableName "t", a file found by getFileByName, URL absent from child "t": type
        // becomes 3 and then 4, and the response is still built from the file.
        ResourceResult resourceResult = new ResourceResult();
        File resourcesFile = null;
        if (!TextUtils.isEmpty(tableName)) {
            resourcesFile = findResourceFile(tableName, acceptUrl);
            if (resourcesFile != null) {
                resourceResult.setType(1);
            }
        }
        if (resourcesFile == null) {
            resourcesFile = getFileByName(acceptUrl);
            if (resourcesFile != null) {
                resourceResult.setType(3);
            }
        }
        if (resourcesFile == null) {
            resourcesFile = getValidResourceFile(acceptUrl);
            if (resourcesFile != null) {
                resourceResult.setType(2);
            }
        }
        if (!TextUtils.isEmpty(tableName)) {
            // 单独的table
            boolean isMapHasResource = isResourceInMap(acceptUrl, tableName);
            if (!isMapHasResource) {
                resourceResult.setType(4);
            }
        } else {
            // 公共的table
            boolean hasResource = hasResource(acceptUrl);
            if (!hasResource) {
                resourceResult.setType(6);
            }
        }
        resourceResult.getType();
        // The response is built only when some lookup returned a file. If opening the stream
        // throws, the error is logged, the response stays unset and the type is kept.
        if (resourcesFile != null) {
            try {
                resourceResult.setResponse(new WebResourceResponse(mimeType.getType(), StringDecryptor.decrypt(new byte[]{}, 62), new FileInputStream(resourcesFile)));
            } catch (Throwable th) {
                Logger2.logError(StringDecryptor.decrypt(new byte[]{}, 111), NativeDecoder.decode(new byte[]{}, 202), th);
            }
        }
        return resourceResult;
    }

    /**
     * Same hash check as getValidResourceFile, but over the child bundle stored under tableName.
     * The first item with a matching URL decides the result.
     */
    private static File findResourceFile(String tableName, String acceptUrl) {
        ResourceBundle appLunchResources = getConfig();
        if (appLunchResources == null) {
            return null;
        }
        if (isEnabled()) {
            Map<String, ResourceBundle> subMap = appLunchResources.getChildren();
            if (subMap.size() == 0) {
                return null;
            }
            ResourceBundle resourceBundle = subMap.get(tableName);
            if (resourceBundle != null) {
                for (ResourceBundle.ResourceItem item : resourceBundle.getResources()) {
                    if (item.getUrl() != null && item.getUrl().equals(acceptUrl)) {
                        String urlMD5 = HashUtils.hashString(item.getUrl());
                        File localFile = new File(ResourceCache.getCacheDir2(), urlMD5);
                        // 依然校验资源
                        String filePathMD5 = HashUtils.hashFile(localFile);
                        if (item.getPath() != null && item.getPath().equals(filePathMD5)) {
                            return localFile;
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the field named by the decoded key exists and its string form is non-empty.
     */
    public static boolean isFieldPresent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        Object value = jsonObject.opt(NativeDecoder.decode(new byte[]{}, 82));
        return value != null && !TextUtils.isEmpty(value.toString());
    }

    /**
     * Checks list membership in the child bundle only; no file is read.
     */
    private static boolean isResourceInMap(String resourceUrl, String tableName) {
        ResourceBundle appLunchResources;
        if (isEnabled() && (appLunchResources = getConfig()) != null) {
            Map<String, ResourceBundle> subMap = appLunchResources.getChildren();
            if (subMap.size() == 0) {
                return false;
            }
            ResourceBundle resourceBundle = subMap.get(tableName);
            if (resourceBundle != null) {
                for (ResourceBundle.ResourceItem item : resourceBundle.getResources()) {
                    if (item != null && TextUtils.equals(resourceUrl, item.getUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when the array under the first decoded key is non-empty and every element is an
     * object whose value under the second key is non-empty. Example: [{k:"x"},{k:""}] fails at
     * index 1. A missing or empty array, a non-object element, or any exception all give false.
     */
    public static boolean hasValidResources(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        try {
            JSONArray jsonArray = jsonObject.optJSONArray(NativeDecoder.decode(new byte[]{}, 6));
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item == null) {
                        return false;
                    }
                    Object value = item.opt(StringDecryptor.decrypt(new byte[]{}, 117));
                    if (value == null || TextUtils.isEmpty(value.toString())) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Same rule as isFieldPresent, applied to a different decoded key.
     */
    public static boolean isFieldNonEmpty(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        Object value = jsonObject.opt(StringDecryptor.decrypt(new byte[]{}, 247));
        return value != null && !TextUtils.isEmpty(value.toString());
    }
}
