/*
 * Keeps a local cache of downloaded resource files, each stored under the MD5 digest of its URL
 * inside the directory a subclass supplies through getCacheDir. Check methods confirm that files
 * exist and that their content digests match the expected values. The diff methods compare an old
 * bundle with a new one, delete and re-fetch old items the new bundle drops, and return the new
 * items still to be downloaded, or null if a re-fetch fails. Static helpers persist a bundle
 * descriptor as JSON and decide by version strings whether a bundle needs updating.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle.Meta;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle.ResourceItem;
import com.bytedance.sdk.component.adexpress.resource.core.ExpressManager;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.bytedance.sdk.component.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * 基础通用资源缓存抽象类，可以简单继承此类扩展自己的缓存方案
 */
public abstract class AbstractResourceCache {

    /**
     * Every cache file name is resolved against this directory. The check methods return false
     * when it is null, but the delete and download methods use it without a null check.
     */
    public abstract File getCacheDir();

    /**
     * 校验所有资源列表是否更新完毕，包括子列表
     */
    public boolean isAllValid(Map<String, ResourceBundle> tabBundles) {
        // An empty map counts as invalid. A bundle with an empty resource list also fails, because
        // isResourcesValid returns false for an empty list.
        if (tabBundles == null || tabBundles.size() == 0) {
            return false;
        }
        Set<String> keySet = tabBundles.keySet();
        for (String key: keySet) {
            ResourceBundle bundle = tabBundles.get(key);
            // Null bundles are skipped rather than treated as invalid, so a map holding only null
            // values returns true.
            if (bundle != null) {
                boolean result = isResourcesValid(bundle.getResources());
                if (!result) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 校验一个列表中的资源是否有效
     * 不仅需要文件存在并且是文件类型
     * 比较二者的md5信息是否一致
     * @param list 要校验的列表
     * @return false 表示有无效资源，true表示均有效
     */
    public boolean isResourcesValid(List<ResourceItem> list) {
        if (list != null && list.size() > 0 && getCacheDir() != null) {
            for (ResourceItem resourceItem: list) {
                // The cache file name is the MD5 of the URL, so two items with the same URL share
                // one file.
                String fileName = Md5Utils.md5(resourceItem.getUrl());
                if (TextUtils.isEmpty(fileName)) {
                    return false;
                }
                File file = new File(getCacheDir(), fileName);
                // The digest is computed before the existence check below, and its result is only
                // used once the file is known to exist.
                String md5 = Md5Utils.fileMd5(file);
                // 确保当前file已存在
                if (!file.exists() || !file.isFile()) {
                    return false;
                }
                // getPath() is compared with the file's content digest, so an item passes only
                // when its path field holds that exact digest; a null path always fails.
                if (resourceItem.getPath() != null && resourceItem.getPath().equals(md5)) {
                    continue;
                }
                return false;
            }
            // Reached only when every item passed. Any single mismatch ends the loop early with
            // false.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 校验文件列表是否正常
     * @return true：文件都存在
     */
    public boolean isFileListValid(Meta meta) {
        if (meta == null || getCacheDir() == null) {
            return false;
        }
        List<Pair<String, String>> list = meta.getParams();
        // A null or empty parameter list means nothing to check, so the meta counts as valid.
        if (list != null && list.size() > 0) {
            for (Pair<String, String> pair: list) {
                // pair.first is taken as a file name relative to the cache directory; pair.second
                // is not used here.
                File f = new File(getCacheDir(), pair.first);
                if (!f.exists() || !f.isFile()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 删除已下载的资源及其临时文件
     */
    public void deleteResources(List<ResourceItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ResourceItem item : list) {
            String fileName = Md5Utils.md5(item.getUrl());
            File targetFile = new File(getCacheDir(), fileName);
            // Besides the MD5-named file, removes a sibling whose name is the same path plus a
            // suffix produced by NativeDecoder. Each deletion ignores its own failure so the loop
            // continues.
            File tempFile = new File(targetFile + NativeDecoder.decodeString(new byte[]{}, 187));
            if (targetFile.exists()) {
                try {
                    targetFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 清除资源缓存
     */
    public void clearResources(List<ResourceItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ResourceItem item : list) {
            String fileName = Md5Utils.md5(item.getUrl());
            File targetFile = new File(getCacheDir(), fileName);
            // Same steps as deleteResources, except that the sibling's suffix comes from a
            // different NativeDecoder call.
            File tempFile = new File(targetFile + NativeDecoder.decodeString(new byte[]{}, 243));
            if (targetFile.exists()) {
                try {
                    targetFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 删除本地资源资源包
     *
     * @param originDir 老资源包路径
     * @param originBundle 老资源包
     */
    public static void deleteBundleFiles(File originDir, ResourceBundle originBundle, String bundleName) {
        // Both arguments must be non-null; otherwise nothing is deleted.
        if (originBundle == null) {
            return;
        }
        if (originDir == null) {
            return;
        }
        try {
            // 先删除资源包本身
            File targetBundleFile = new File(originDir, bundleName);
            // Deletes the descriptor file named bundleName first, then each resource file. A
            // failure on one file is swallowed so the remaining deletions still run.
            targetBundleFile.delete();
        } catch (Throwable e) {
            // ignore
        }
        // 再删除本地保存的资源文件
        List<ResourceItem> list = originBundle.getResources();
        if (list != null) {
            for (ResourceItem item: list) {
                try {
                    // Resource files sit in originDir under the MD5 of their URL, the same naming
                    // that getCacheDir-based methods use.
                    String fileName = Md5Utils.md5(item.getUrl());
                    File targetBundleFile = new File(originDir, fileName);
                    targetBundleFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 写入资源包文件
     * @param dirFile 包的上级目录
     * @param newBundle 具体包数据
     * @param newBundleName 包名
     */
    public static void writeBundleToFile(File dirFile, ResourceBundle newBundle, String newBundleName) {
        if (newBundle == null) {
            return;
        }
        // Nothing is written for a null bundle or an empty JSON string, so an existing descriptor
        // stays untouched.
        String content = newBundle.toJsonString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        File targetFile = new File(dirFile, newBundleName);
        // The content is first written to a sibling file with a decoded suffix, so the real
        // descriptor is removed only after that write has finished without throwing.
        File temporaryFile = new File(targetFile + NativeDecoder.decode(new byte[]{}, 242));
        if (temporaryFile.exists()) {
            temporaryFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(temporaryFile);
            // The charset name is produced by NativeDecoder.
            fos.write(content.getBytes(NativeDecoder.decode(new byte[]{}, 89)));
            // 成功后，再把之前的删除
            if (targetFile.exists()) {
                // The old descriptor is deleted before the rename, because renameTo may not
                // replace an existing target.
                targetFile.delete();
            }
            temporaryFile.renameTo(targetFile);
        } catch (Throwable e) {
            // Any failure in the write or swap is logged and not rethrown, so callers cannot tell
            // that it failed.
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 103), NativeDecoder.decode(new byte[]{}, 229), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

    }

    /**
     * 获取更新资源列表
     * @param oldBundle 老包
     * @param newBundle 新包
     * @return 本次更新所用列表
     */
    public List<ResourceItem> getUpdateResources(ResourceBundle oldBundle, ResourceBundle newBundle) {
        // oldBundle must be non-null because its children are read without a check. The returned
        // list holds new items to download; items dropped from the old bundle are collected in
        // deleteList.
        Map<String, ResourceBundle> oldSubBundles = oldBundle.getChildren();
        List<ResourceItem> list = new ArrayList<>();

        List<ResourceItem> deleteList = new ArrayList<>();
        List<ResourceItem> downloadList = new ArrayList<>();

        // 如果老包为空，下载新包
        if (oldSubBundles.size() == 0) {
            // Old bundle has no children: every resource of every new child is returned, and
            // nothing is deleted.
            if (newBundle == null || newBundle.getChildren().size() == 0) {
                return list;
            } else {
                Map<String, ResourceBundle> newSubBundles = newBundle.getChildren();
                for (String key: newSubBundles.keySet()) {
                    ResourceBundle newSubBundle = newSubBundles.get(key);
                    if (newSubBundle != null) {
                        list.addAll(newSubBundle.getResources());
                    }
                }
            }
        } // 如果老包不为空，新包为空，不用下载。
        else if (newBundle != null && newBundle.getChildren().size() != 0) {
            Map<String, ResourceBundle> newSubBundles = newBundle.getChildren();
            // Only keys present in the old children are visited, so a child key that exists only
            // in the new bundle adds nothing to the list.
            for (String key: oldSubBundles.keySet()) {
                ResourceBundle oldSubBundle = oldSubBundles.get(key);
                ResourceBundle newSubBundle = newSubBundles.get(key);
                // A child missing from the new bundle has all its old resources scheduled for
                // deletion.
                if (newSubBundle == null && oldSubBundle != null) {
                    deleteList.addAll(oldSubBundle.getResources());
                    continue;
                }
                if (oldSubBundle == null && newSubBundle != null) {
                    list.addAll(newSubBundle.getResources());
                    continue;
                }
                if (oldSubBundle != null) {
                    List<ResourceItem> oldItems = oldSubBundle.getResources();
                    for (ResourceItem oldItem: oldItems) {
                        if (oldItem == null) {
                            continue;
                        }
                        List<ResourceItem> newItems = newSubBundle.getResources();
                        // contains relies on ResourceItem.equals. Old items without a path or URL
                        // are never deleted.
                        if (!newItems.contains(oldItem)) {
                            if (oldItem.getPath() == null || oldItem.getUrl() == null) {
                                continue;
                            }
                            deleteList.add(oldItem);
                        }
                    }
                    for (ResourceItem newItem: newSubBundle.getResources()) {
                        if (newItem == null) {
                            continue;
                        }
                        oldItems = oldSubBundle.getResources();
                        // New items not equal to any old item in the same child are returned for
                        // download.
                        if (!oldItems.contains(newItem)) {
                            list.add(newItem);
                        }
                    }
                }
            }
        } else {
            // New bundle is null or has no children: all old child resources are scheduled for
            // deletion and an empty list is returned.
            if (oldSubBundles.size() != 0) {
                for (String key: oldSubBundles.keySet()) {
                    ResourceBundle oldSubBundle = oldSubBundles.get(key);
                    if (oldSubBundle != null) {
                        deleteList.addAll(oldSubBundle.getResources());
                    }
                }
            }
        }

        // Null signals that handling deleteList failed; an empty list means that succeeded but
        // nothing new is needed.
        if (downloadResources(deleteList, downloadList)) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * 获取单个资源包中需要下载的资源列表
     * 先处理老包中不再复用的资源，处理失败时直接返回null
     * @param oldBundle 老包
     * @param newBundle 下发的新包
     */
    public List<ResourceItem> getMissingResources(ResourceBundle oldBundle, ResourceBundle newBundle) {
        // Single-level version of getUpdateResources that compares the two bundles' own resource
        // lists. oldBundle must be non-null.
        List<ResourceItem> list = new ArrayList<>();

        List<ResourceItem> deleteList = new ArrayList<>();
        List<ResourceItem> downloadList = new ArrayList<>();
        // 如果新包为空 或 新包无内容，全部删除
        if (newBundle == null || newBundle.getResources().isEmpty()) {
            // A null or empty new bundle schedules every old resource for deletion and returns an
            // empty list.
            deleteList.addAll(oldBundle.getResources());
        } else if (oldBundle.getResources().isEmpty()) {
            // An empty old bundle returns all new resources, with nothing to delete.
            list.addAll(newBundle.getResources());
        } else {

            // 确定需要删除的资源
            for (ResourceItem preItem: oldBundle.getResources()) {

                if (preItem == null) {
                    continue;
                }
                if (!newBundle.getResources().contains(preItem)) {
                    // Old items the new bundle lacks are deleted only when they have both a path
                    // and a URL.
                    if (preItem.getPath() == null || preItem.getUrl() == null) {
                        continue;
                    }
                    deleteList.add(preItem);
                }
            }
            // 确定需要下载的资源
            for (ResourceItem nextItem: newBundle.getResources()) {
                // Unlike the loop above, null new items are not skipped, so a null item missing
                // from the old list is returned.
                if (!oldBundle.getResources().contains(nextItem)) {
                    list.add(nextItem);
                }
            }
        }
        // Either way, deleteList is handled before the result is returned.
        if (downloadResources(deleteList, downloadList)) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * 下载资源列表，并校验是否都完成
     *
     * @param deleteList   资源列表，需要删除的
     * @param downloadList 资源列表，已经下载的
     */
    private boolean downloadResources(List<ResourceItem> deleteList, List<ResourceItem> downloadList) {
        // 清理非复用文件
        for (ResourceItem item : deleteList) {
            // For each item: delete its local file and suffixed sibling, then fetch the URL again
            // into the same MD5-named file. An empty deleteList returns true at once.
            String url = item.getUrl();
            String fileName = Md5Utils.md5(url);
            File targetFile = new File(getCacheDir(), fileName);
            File tempFile = new File(targetFile + NativeDecoder.decodeString(new byte[]{}, 73));
            // 文件若存在则删除，网络重新下载
            if (targetFile.exists()) {
                try {
                    targetFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }

            // 然后尝试下载
            CacheFileLoader fileLoader = ExpressManager.getInstance().getNetworkAdapter().newFileLoader();
            fileLoader.setUrl(url);
            // The loader writes into the cache directory under the MD5 name, matching the names
            // that the check methods look up.
            fileLoader.initPaths(getCacheDir().getAbsolutePath(), fileName);
            HttpResponse response = fileLoader.execute();
            // The item is recorded before the response is checked, so the failing item's partial
            // file is removed along with the earlier ones.
            downloadList.add(item);
            // 若下载失败，则逐个清理之前下载
            if (response == null || !response.isSuccess() || response.getFile() == null || !response.getFile().exists()) {
                // Stops at the first failure. Every item fetched in this call is deleted again,
                // and items after it are never attempted.
                deleteResources(downloadList);
                return false;
            }
        }
        return true;
    }

    /**
     * 下载压缩包并解压到缓存目录
     * @param remoteUrl 资源的url
     * @return 是否下载成功
     */
    public boolean downloadAndUnzip(String remoteUrl) {

        // The archive is saved in the cache directory under the URL's MD5 plus a decoded suffix,
        // then unpacked into that same directory.
        String fileName = Md5Utils.md5(remoteUrl);
        // 根据url生成目标文件
        File targetFile = new File(getCacheDir().getAbsoluteFile(), fileName + NativeDecoder.decodeString(new byte[]{}, 233));
        CacheFileLoader fileLoader = ExpressManager.getInstance().getNetworkAdapter().newFileLoader();
        fileLoader.setUrl(remoteUrl);
        fileLoader.initPaths(targetFile.getParent(), targetFile.getName());
        HttpResponse response = fileLoader.execute();
        // Only a successful response whose file exists on disk is unpacked; any other outcome
        // returns false.
        if (response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
            File zipFile = response.getFile();
            try {
                ZipUtils.unzip(zipFile.getAbsolutePath(), targetFile.getParent());
                // The archive is deleted only after unzip completes. If unzip throws, the archive
                // stays on disk and false is returned.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            } catch (Exception e) {
                Logger2.printException(e);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 设置下载状态通知，抽成独立方法，子类可以分别重写
     * @param state 具体状态
     */
    public void setDownloadState(int state) {
        // Does nothing when no listener is registered.
        if (ExpressManager.getInstance().getDownloadStateListener() != null) {
            ExpressManager.getInstance().getDownloadStateListener().onDownloadState(state);
        }
    }

    /**
     * Returns true when the child maps differ in size, when a new key is absent from the old map,
     * or when a shared key's new type is a newer version. For example, two old children against
     * three new children returns true at once.
     */
    private static boolean isBundleChanged(Map<String, ResourceBundle> oldSubBundles, Map<String, ResourceBundle> newSubBundles) {
        if (oldSubBundles.size() != newSubBundles.size()) {
            return true;
        } else {
            for (String key : newSubBundles.keySet()) {
                ResourceBundle oldBundle = oldSubBundles.get(key);
                if (oldBundle != null) {
                    ResourceBundle newBundle = newSubBundles.get(key);
                    if (newBundle != null) {
                        if (isVersionNewer(oldBundle.getType(), newBundle.getType())) {
                            return true;
                        }
                    } else {
                        // A shared key whose new value is null returns false immediately, so keys
                        // after it are not checked.
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isVersionNewer(String oldBundle, String newBundle) {
        // Both strings are split into segments, each with its own NativeDecoder separator. A
        // longer segment counts as newer without any further comparison.
        String[] v1 = newBundle.split(NativeDecoder.decodeString(new byte[]{}, 60));
        String[] v2 = oldBundle.split(NativeDecoder.decodeString(new byte[]{}, 34));
        int len = Math.min(v1.length, v2.length);
        for (int i = 0; i < len; i++) {
            int diff = v1[i].length() - v2[i].length();
            if (diff == 0) {
                // Segments of equal length are compared as strings, which matches numeric order
                // for digits: "12" against "11" gives res > 0, so the result is true.
                int res = v1[i].compareTo(v2[i]);
                if (res > 0) {
                    return true;
                }
                if (res < 0) {
                    return false;
                }

                // When all compared segments are equal, the version with more segments is newer.
                // For example, segments [1, 2, 0] against [1, 2] returns true.
                if (i == len - 1) {
                    return v1.length > v2.length;
                }
            } else if (diff > 0) {
                // For example, new segment "10" against old segment "9" has diff 1, so the result
                // is true.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true when the old bundle is missing or has no type, or when the new type is a newer
     * version. Otherwise the decision falls to the child bundles. A null new bundle never triggers
     * an update.
     */
    public static boolean needsUpdate(ResourceBundle oldBundle, ResourceBundle newBundle) {
        try {
            if (oldBundle == null || TextUtils.isEmpty(oldBundle.getType())) {
                return true;
            }
            if (newBundle == null) {
                return false;
            }
            // 判断主版本号
            if (isVersionNewer(oldBundle.getType(), newBundle.getType())) {
                return true;
            }

            // 比较子资源包
            Map<String, ResourceBundle> oldSubBundles = oldBundle.getChildren();
            Map<String, ResourceBundle> newSubBundles = newBundle.getChildren();
            // With no old children, any new children mean an update; with old children but no new
            // ones, no update is needed.
            if (oldSubBundles.isEmpty()) {
                return !newSubBundles.isEmpty();
            } else if (newSubBundles.isEmpty()) {
                return false;
            } else {
                return isBundleChanged(oldSubBundles, newSubBundles);
            }
        } catch (Throwable throwable) {
            // Any exception, such as a null type on the new bundle, is swallowed and reported as
            // no update needed.
            throwable.getMessage();
        }
        return false;
    }

    @Deprecated
    public static boolean isBundleNewerThan(ResourceBundle oldBundle, String newBundle) {
        try {
            if (oldBundle == null || TextUtils.isEmpty(oldBundle.getType())) {
                return true;
            }
            if (TextUtils.isEmpty(newBundle)) {
                return false;
            }
            // 判断主版本号
            return isVersionNewer(oldBundle.getType(), newBundle);
        } catch (Throwable throwable) {
            return false;
        }
    }
}
