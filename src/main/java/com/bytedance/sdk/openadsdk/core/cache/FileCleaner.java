/*
 * Base for directory cleanup: cleaning around a file deletes that file, lists what remains in its
 * parent directory and passes that list to the subclass's trim, which decides what else to delete
 * using isOverLimit, isFileOverLimit and totalSize. cleanAsync runs these steps on the shared
 * thread pool through CleanTask, while runClean runs them on the caller's thread.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.PriorityTask;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import app.common.text.StringDecryptor;

public abstract class FileCleaner {

    /**
     * 用指定的清理器同步清理文件。
     *
     * @param cleaner
     * @param file
     * @throws IOException
     */
    public static void runClean(FileCleaner cleaner, File file) throws IOException {
        cleaner.cleanSiblings(file);
    }

    //在线程池中异步清理
    public void cleanAsync(File file) throws IOException {
        // CleanTask is an inner class, so the queued work runs with this cleaner's trim rules.
        PriorityTask task = new PriorityTask(new CleanTask(file), 1, 2);
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 151), task.getName()) {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    //同步清理：处理该文件后，整理同目录下的文件
    private void cleanSiblings(File file) throws IOException {
        // Deletion errors are ignored so the siblings are still trimmed; listing after the delete
        // keeps the file out of the count when the delete succeeds.
        try {
            FileUtils.delete(file);
        } catch (Throwable e) {
        }
        List<File> files = FileUtils.listFiles(file.getParentFile());
        Logger2.d(StringDecryptor.decryptString(new byte[]{}, 100), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 241)).append(files.size()).toString());
        trim(files);
    }

    public class CleanTask implements Callable<Void> {
        private final File file;

        private CleanTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            FileCleaner.runClean(FileCleaner.this, file);
            return null;
        }
    }

    /**
     * 整理目录下的文件，由子类实现。
     */
    public abstract void trim(List<File> files) ;

    public abstract boolean isOverLimit(long totalsize, int filescount);

    //判断单个
    public abstract boolean isFileOverLimit(File file, long totalsize, int filescount);

    /**
     * Files that no longer exist add 0, since File.length returns 0 for them.
     */
    public long totalSize(List<File> files) {
        long res = 0;
        for (File f : files) {
            res += f.length();
        }
        return res;
    }

}
