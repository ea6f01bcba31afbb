/*
 * Keeps a persisted stack of ad templates whose app packages were downloaded, so a later prompt
 * can offer to install them. After each add, remove and load, the whole stack is written with Java
 * serialization to one file in the SDK cache directory. addTemplate and removeTemplate hand their
 * work to TaskExecutor, and the methods that touch the stack synchronize on the singleton. load
 * runs at most once per instance: it reads the file, drops entries whose download file is missing,
 * invalid or at least seven days old, and writes the pruned stack back. getAvailableTemplate scans
 * from newest to oldest for a template whose file is fresh and whose app is not installed.
 */
package com.kwad.sdk.install.cache;

import android.content.Context;

import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.install.cache.stats.AdCacheStats;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.PackageUtils2;
import com.kwad.sdk.utils.PathUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.FileUtils2;
import com.Oo.o.Oo.NativeDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import app.common.text.StringDecryptor;

public class TemplateCache {
    private File cacheFile;
    /**
     * Set on the first load call and never reset, so later calls return at once even if that first
     * load failed.
     */
    private boolean mHasInit;
    /**
     * The top holds the most recently added template. load replaces the whole object with the
     * deserialized one.
     */
    private Stack<AdTemplate> templates = new Stack();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TemplateCache sInstance = null;

    private TemplateCache() {
    }

    /**
     * load calls onFailure when reading or writing fails, and onSuccess after the pruned stack is
     * written.
     */
    public interface Callback2 {
        void onFailure();

        void onSuccess();
    }

    /**
     * Creates the cache directory with mkdir, which makes only the last level, and creates an
     * empty file. A creation error is only printed, and the File is cached and returned anyway.
     */
    private synchronized File getCacheFile() {
        if (cacheFile != null) {
            return cacheFile;
        } else {
            String dir = PathUtils.getCacheDirPath(ServiceProvider.getContext());
            File cacheDir = new File(dir);
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            cacheFile = new File(dir + File.separator + NativeDecoder.decodeString(new byte[0],128));
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return cacheFile;
        }
    }

    public static TemplateCache getInstance() {
        if (sInstance == null) {
            synchronized (TemplateCache.class) {
                if (sInstance == null) {
                    sInstance = new TemplateCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Compares by template id and removes every entry with that id, since addAndSave allows
     * duplicates. The file is rewritten only when something was removed. A write error is only
     * logged, and the in-memory removal stays.
     */
    private synchronized void removeAndSave(final AdTemplate adTemplate) {
        boolean hasDel = false;
        Iterator<AdTemplate> iterator = templates.iterator();
        while (iterator.hasNext()) {
            AdTemplate temp = iterator.next();
            if (AdTemplateHelper.getTemplateId(temp) == AdTemplateHelper.getTemplateId(adTemplate)) {
                iterator.remove();
                hasDel = true;
            }
        }

        if (!hasDel) return;

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(cacheFile));
            oos.writeObject(templates);
        } catch (Exception e) {
            LogCenter.debug(NativeDecoder.decodeString(new byte[0],215), NativeDecoder.decodeString(new byte[0], 251) + e);
        } finally {
            IoUtils.closeQuietly(oos);
        }
    }

    /**
     * Pushes onto the top without checking for duplicates. FileOutputStream truncates the file, so
     * each save rewrites the whole stack.
     */
    private synchronized void addAndSave(AdTemplate adTemplate) {
        templates.add(adTemplate);

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(getCacheFile()));
            oos.writeObject(templates);
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
        } finally {
            IoUtils.closeQuietly(oos);
        }
    }

    public final synchronized AdTemplate getAvailableTemplate() {
        // Pops from a clone so the scan never changes the cache, and the newest entries are
        // checked first.
        Stack<AdTemplate> copy = (Stack<AdTemplate>) templates.clone();

        while (!copy.isEmpty()) {
            AdTemplate temp = copy.pop();
            if (temp == null) continue;

            String packageName = AdTemplateHelper.getAdInfo(temp).adBaseInfo.appPackageName;
            Context context = ServiceProvider.getContext();

            // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days. A file modified three days ago
            // passes, and one modified eight days ago is skipped.
            File file = getTemplateFile(temp);
            // the downloaded file is kept for seven days
            if (file != null && file.exists() && file.lastModified() + 604800000L > System.currentTimeMillis()
                    && !PackageUtils2.isAppInstalled(context, packageName)) {
                return temp;
            }
        }

        return null;
    }

    /**
     * Returns null when FileUtils2 rejects the file at the download path.
     */
    private static File getTemplateFile(AdTemplate adTemplate) {
        String path = AdInfoHelper.getDownloadFilePath(AdTemplateHelper.getAdInfo(adTemplate));
        File file = new File(path);
        if (FileUtils2.isFileValid(file)) return file;
        return null;
    }

    public static File getCachedFile(AdTemplate adTemplate) {
        return getTemplateFile(adTemplate);
    }

    /**
     * A null template is ignored. Saving is asynchronous, so a getAvailableTemplate call made
     * right after may not see the new entry yet.
     */
    public final void addTemplate(final AdTemplate adTemplate) {
        if (adTemplate == null) {
            return;
        }

        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                addAndSave(adTemplate);
            }
        });
    }

    public final void removeTemplate(final AdTemplate adTemplate) {
        if (adTemplate == null) return;

        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                removeAndSave(adTemplate);
            }
        });
    }

    /**
     * The flag is set before the task is queued, so concurrent callers return at once. The real
     * work runs on TaskExecutor.
     */
    public final synchronized void load(final Callback2 callback) {
        if (mHasInit) return;
        mHasInit = true;

        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {

                try {
                    // With the switch off, or when AdCacheStats reports a count above zero, the
                    // task returns without calling either callback.
                    if (ConfigManager2.getInstallCacheSwitch() == 0) {
                        return;
                    }

                    if (AdCacheStats.getCount() > 0) {
                        return;
                    }

                    HashMap<String, Boolean> filePathMap = new HashMap<>();
                    File file = getCacheFile();
                    ObjectInputStream ois = null;
                    try {
                        // A missing file is only logged. Opening it then throws, and the catch
                        // below handles that.
                        if (!file.exists()) {
                            LogCenter.debug(NativeDecoder.decodeString(new byte[0],244), NativeDecoder.decodeString(new byte[0], 114));
                        }

                        templates.clear();
                        ois = new ObjectInputStream(new FileInputStream(file));
                        templates = (Stack<AdTemplate>) ois.readObject();

                        // Popping reverses the order into newTemplates, and the second loop
                        // reverses it back. For example, [A,B,C] with C on top becomes [C,B,A] and
                        // then [A,B,C] again, minus any dropped entries.
                        if (!templates.isEmpty()) {
                            Stack<AdTemplate> newTemplates = new Stack();
                            while (!templates.isEmpty()) {
                                AdTemplate template = templates.pop();

                                if (template == null) continue;

                                String id = String.valueOf(AdTemplateHelper.getTemplateId(template));
                                File cachedFile = getCachedFile(template);
                                // drop entries whose file is missing or older than seven days
                                if (cachedFile == null || !cachedFile.exists() || cachedFile.lastModified() + 604800000L <= System.currentTimeMillis()) {
                                    filePathMap.put(id, true);
                                } else {
                                    newTemplates.push(template);
                                }
                            }

                            while (!newTemplates.isEmpty()) {
                                AdTemplate newTemplate = (AdTemplate) newTemplates.pop();
                                templates.push(newTemplate);
                            }
                        }
                    } catch (Exception e) {
                        LogCenter.debug(StringDecryptor.decrypt(new byte[0], 25), StringDecryptor.decrypt(new byte[0], 103) + e);
                        // With a callback, a read failure ends the task. Without one, execution
                        // falls through and writes the current stack.
                        if (callback != null) {
                            callback.onFailure();
                            return;
                        }
                    } finally {
                        IoUtils.closeQuietly(ois);
                    }

                    // The stack is written back even when nothing was pruned, so the file always
                    // ends up matching memory.
                    ObjectOutputStream oos = null;
                    try {
                        oos = new ObjectOutputStream(new FileOutputStream(file));
                        oos.writeObject(templates);
                    } catch (Exception e) {
                        LogCenter.printStackTrace(e);
                        if (callback != null) {
                            callback.onFailure();
                        }
                        return;
                    } finally {
                        IoUtils.closeQuietly(oos);
                    }

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Throwable th) {
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }
        });
    }
}
