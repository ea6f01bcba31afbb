/*
 * Handles cached log files under the CachePaths base directory. execute always runs a once-a-day
 * deletion of the cache file and, when asked, resends stored log files. Each file is loaded into a
 * LogModel, given one extra JSON field and posted with HttpSender. Files that DatabaseManager
 * already reports as processed are deleted without being sent. A sent file that cannot be deleted
 * is saved as a PendingRecord, so a later pass deletes it instead of sending it again.
 */
package com.bytedance.vf.core.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.monitor.core.database.DatabaseManager;
import com.bytedance.monitor.core.database.record.PendingRecord;
import com.bytedance.monitor.core.model.LogModel;
import com.bytedance.runtime.state.HttpSender;
import com.bytedance.device.info.CachePaths;
import com.bytedance.device.info.FileUtils;
import com.bytedance.device.info.LogUtils;
import app.common.text.StringDecryptor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

public final class LogFileProcessor {

    private Context context;

    public LogFileProcessor(Context context) {
        this.context = context;
    }

    private void processFiles() {
        File baseDir = CachePaths.getBaseDirFile(context);

        // 筛选日志文件
        File[] files = listLogFiles(baseDir, StringDecryptor.decryptString(new byte[]{}, 19
        ));
        // listLogFiles returns null when the base directory is missing, and listFiles can also
        // return null; in either case nothing is sent.
        if (files == null)
            return;

        // Files are sorted by path in descending order, and only the first 50 are handled per
        // call; with 70 files, the 20 lowest paths wait for a later run.
        Arrays.sort(files, Collections.reverseOrder());

        for (int i = 0; i < files.length; i++) {
            if (i >= 50)
                break;

            File logfile = files[i];
            try {
                // Files already recorded as processed are removed before any loading or sending.
                if (DatabaseManager.getInstance().isProcessed(logfile.getAbsolutePath())) {
                    FileUtils.deleteFile(logfile);
                    continue;
                }

                LogModel model = FileUtils.loadModel(logfile.getAbsolutePath());
                // Files that fail to load or have no JSON are skipped and stay on disk.
                if (model == null || model.getJson() == null)
                    continue;
                JSONObject json = model.getJson();
                resolveType(logfile.getName(), json);

                model.getJson().put(NativeDecoder.decodeString(new byte[]{}, 248
                ), StringDecryptor.decryptString(new byte[]{}, 152
                ));

                // A failed send changes nothing, so the file is tried again on the next run.
                if (HttpSender.send(model.getUrl(), json.toString(), model.getHeaders()).isSuccess()) {
                    if (!FileUtils.deleteFile(logfile)) {
                        DatabaseManager.getInstance().save(PendingRecord.fromPath(logfile.getAbsolutePath()));
                    }
                }
            } catch (Exception e) {
                // The catch is per file, so one bad file does not stop the loop.
                LogUtils.logError(e);
            }
        }

    }

    public void execute(boolean shouldProcess) {
        // Cleanup runs whether or not shouldProcess is set.
        cleanOldFiles();
        if (shouldProcess) {
            processFiles();
        }
    }

    private void cleanOldFiles() {
        try {
            SharedPreferences sharedPreferences = PluginDirUtils.getSharedPreferences(context,
                    NativeDecoder.decodeString(new byte[]{}, 90
                    ),
                    Context.MODE_PRIVATE);
            final long last = sharedPreferences.getLong(NativeDecoder.decodeString(new byte[]{}, 218
            ), -1);
            // With no stored timestamp (the -1 default), the first call only records the current
            // time and deletes nothing.
            if (last < 0) {
                sharedPreferences.edit().putLong(StringDecryptor.decryptString(new byte[]{}, 98
                ),
                        System.currentTimeMillis()).apply();
            } else if (System.currentTimeMillis() - last > 24 * 60 * 60 * 1000) {
                FileUtils.deleteFile(CachePaths.getCacheFile(context));
                sharedPreferences.edit().putLong(NativeDecoder.decodeString(new byte[]{}, 239
                ), System.currentTimeMillis()).apply();
            }
        } catch (Exception e) {
            Logger2.printError(e);
        }
    }


    /**
     * Maps filename prefixes to a CollectorType in a fixed order and returns null when no prefix
     * matches. Only the third prefix consults the JSON: the field decoded with 6 equal to 1 gives
     * TYPE_C before the field from 56 is checked for TYPE_D.
     */
    private CollectorType resolveType(String filename, JSONObject jsonObject) {
        if (jsonObject == null && TextUtils.isEmpty(filename)) {
            return null;
        }
        if (filename.startsWith(StringDecryptor.decryptString(new byte[]{}, 208
        ))) {
            return CollectorType.TYPE_A;
        }

        if (filename.startsWith(NativeDecoder.decodeString(new byte[]{}, 141
        ))) {
            return CollectorType.TYPE_B;
        }

        if (filename.startsWith(NativeDecoder.decodeString(new byte[]{}, 67
        ))) {
            if (jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 6
            )) == 1) {
                return CollectorType.TYPE_C;
            } else if (jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 56
            )) == 1) {
                return CollectorType.TYPE_D;
            }
        }

        return null;
    }

    @Nullable
    private File[] listLogFiles(File baseDir, String filter) {
        if (!baseDir.exists())
            return null;

        // filter 非空时只保留匹配后缀的文件
        return TextUtils.isEmpty(filter) ? baseDir.listFiles() : baseDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !(name == null || !name.endsWith(StringDecryptor.decryptString(new byte[]{}, 147
                )));
            }
        });
    }

}
