/*
 * Trims a directory's file list by count alone; total size plays no part in the decision. When the
 * list holds more than maxFiles files, trim deletes files until at most minFiles remain: normally
 * in list order, or in last-modified order for one trim when trimOnce is set, after which the flag
 * resets. A failed delete is logged and does not lower the count, so the loop moves on to the next
 * file.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.common.text.StringDecryptor;

public class CountFileCleaner extends FileCleaner {

    private int maxFiles = 15;//文件数上限，超过时开始清理
    private int minFiles = 3;//清理后最多保留的文件数
    /**
     * Being volatile, a value set on another thread is seen by the thread that runs trim.
     */
    private volatile boolean trimOnce;//为true时，下一次按修改时间清理

    /**
     * maxFiles must be positive or construction fails; minFiles is taken as given.
     */
    public CountFileCleaner(int maxFiles, int minFiles) {
        if (maxFiles <= 0) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 69));
        }
        this.maxFiles = maxFiles;
        this.minFiles = minFiles;
    }

    /**
     * 文件数超过上限时，按列表顺序依次删除文件，直到文件数不超过保留数。
     */
    private void deleteFiles(List<File> files) {
        long totalSize = totalSize(files);
        int filesCount = files.size();
        if (isOverLimit(totalSize, filesCount)) {//文件数未超过上限，不用清理
            return;
        }
        // Example with limits 15 and 3: a list of 16 files passes the check, 13 successful deletes
        // bring the count to 3, and the loop stops. If some deletes fail, further files are tried,
        // and if the list runs out first the count stays above minFiles.
        for (File item : files) {//依次删除：每删除一个就更新计数和总大小
            // The size is read before the delete because a deleted file reports a length of 0.
            long fileSize = item.length();
            boolean rst = item.delete();
            if (rst) {
                filesCount--;
                totalSize -= fileSize;
                Logger2.i(StringDecryptor.decryptString(new byte[]{}, 114), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 206)).append(item).append(StringDecryptor.decryptString(new byte[]{}, 176)).toString());
            } else {
                Logger2.i(StringDecryptor.decryptString(new byte[]{}, 2), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 51)).append(item).append(StringDecryptor.decryptString(new byte[]{}, 153)).toString());
            }
            if (isFileOverLimit(item, totalSize, filesCount)) {//文件数已降至保留数以内
                break;
            }
        }
    }

    /**
     * 按最后修改时间从旧到新删除文件，直到文件数不超过保留数。
     */
    private void deleteSortedByTime(List<File> files) {
        try {
            // Null or empty lists return at once, and any throwable during the pass is swallowed,
            // so trimming never passes an error to its caller.
            if (files == null || files.size() == 0) {
                return;
            }

            long totalsize = totalSize(files);
            int filescount = files.size();
            final boolean isOver = isOverLimit(totalsize, filescount);
            if (isOver) {
                Logger2.i(NativeDecoder.decodeString(new byte[]{}, 206), StringDecryptor.decryptString(new byte[]{}, 199) + String.valueOf(isOver));
                return;
            }

            // Files that share a timestamp map to the same key, so only the last of them stays in
            // the map and can be deleted in this pass; the map is iterated from oldest to newest.
            TreeMap<Long, File> sortedMap = new TreeMap<>();
            for (File f : files) {
                sortedMap.put(f.lastModified(), f);//按最后修改时间排序
            }

            Set<Map.Entry<Long, File>> es = sortedMap.entrySet();
            for (Map.Entry<Long, File> item : es) {
                if (item != null && !isOver) {
                    final Long key = item.getKey();
                    Logger2.d(StringDecryptor.decryptString(new byte[]{}, 163), NativeDecoder.decodeString(new byte[]{}, 45) + String.valueOf(key));

                    final File file = item.getValue();
                    long fileSize = file.length();
                    boolean rst = file.delete();
                    if (rst) {
                        filescount--;
                        totalsize -= fileSize;
                        Logger2.i(StringDecryptor.decryptString(new byte[]{}, 253), NativeDecoder.decodeString(new byte[]{}, 59) + filescount);
                    } else {
                        Logger2.d(StringDecryptor.decryptString(new byte[]{}, 7), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 6)).append(file).append(StringDecryptor.decryptString(new byte[]{}, 7)).toString());
                    }
                    if (isFileOverLimit(file, totalsize, filescount)) {//文件数已降至保留数以内
                        Logger2.i(StringDecryptor.decryptString(new byte[]{}, 86), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 104)).append(filescount).append(StringDecryptor.decryptString(new byte[]{}, 106)).append(maxFiles).append(StringDecryptor.decryptString(new byte[]{}, 169)).append(minFiles).toString());
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isOverLimit(long totalsize, int filescount) {//文件数不超过上限时返回true
        return filescount <= maxFiles;
    }

    @Override
    public boolean isFileOverLimit(File file, long totalsize, int filescount) {//只检查文件数：不超过保留数时返回true
        return filescount <= minFiles;
    }

    @Override
    public void trim(List<File> files) {
        if (trimOnce) {
            deleteSortedByTime(files);
            trimOnce = false;
        } else {
            deleteFiles(files);
        }
    }

}
