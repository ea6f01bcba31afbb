// Stand-in for the ad SDK's internal DiskLruCache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.disk;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public class DiskLruCache {
    public static Object NULL_OUTPUT_STREAM;
    public static DiskLruCache open(File file, int i, int i2, long l, ExecutorService executorService) { return null; }
    public DiskLruCache.Snapshot get(String string) { return null; }
    public DiskLruCache.Editor edit(String string) { return null; }
    public void flush() {}
    public void setMaxSize(long l) {}

    public static class Editor {
        public OutputStream newOutputStream(int i) { return null; }
        public void commit() {}
        public void abort() {}
    }

    public static class Snapshot {
        public InputStream getInputStream(int i) { return null; }
    }
}
