/*
 * Stores and reads byte arrays under string keys in a size-bounded on-disk LRU cache, behind the
 * Cache2 interface. The constructor opens the DiskLruCache once, and every other method checks
 * that field for null first, so a failed open leaves an object that answers false or null instead
 * of throwing. Reads go through a Snapshot of value index 0; writes go through an Editor, then
 * commit, then flush. resize scales the limit given at construction.
 */
package com.bytedance.sdk.component.cache.disk;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.cache.Cache2;
import com.bytedance.sdk.component.x.digest.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import app.common.text.StringDecryptor;

public class DiskCache implements Cache2 {
    private DiskLruCache diskCache;
    /**
     * Kept as the base for resize, so each call scales from the constructor's size and not the
     * current limit: with 100 MB, resize(0.5) twice gives 50 MB both times, not 25 MB.
     */
    private long maxSize;

    public DiskCache(File file, long maxSize2, ExecutorService executor) {
        try {
            this.maxSize = maxSize2;
            // The third argument asks for one value per entry, which is why every read and write
            // below uses index 0.
            this.diskCache = DiskLruCache.open(file, 20210302, 1, maxSize2, executor);
        } catch (IOException e) {
            // On failure diskCache stays null, and every method then takes its early null-field
            // return.
            Logger2.error(StringDecryptor.decryptString(new byte[]{}, 130), e.toString());
        }
    }

    public boolean contains(String key) {
        boolean z = false;
        DiskLruCache.Snapshot snapshot = null;
        if (this.diskCache == null) {
            return false;
        }
        try {
            // The snapshot is opened only to test whether the key exists; it is closed on every
            // path, including the exception paths.
            snapshot = this.diskCache.get(key);
            if (snapshot != null) {
                z = true;
            }
            IoUtils.close(snapshot);
            return z;
        } catch (IOException e) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 32), e.getMessage());
            IoUtils.close(snapshot);
            return false;
        } catch (Throwable th) {
            IoUtils.close(snapshot);
            throw th;
        }
    }

    @Override
    public boolean containsKey(Object key) {
        // The cast means a non-String key throws ClassCastException rather than returning false.
        return contains((String) key);
    }

    @Override
    public Object get(Object key) {
        return readBytes((String) key);
    }

    public byte[] readBytes(String key) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // A missing cache or a null key both read as a miss and return null.
        if (this.diskCache == null || key == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
            if (snapshot == null) {
                IoUtils.close(null);
                IoUtils.close(null);
                return null;
            }
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
            }
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte value takes reads of
            // 1024, 1024 and 452 bytes, then the end marker.
            byte[] chunk = new byte[1024];
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(chunk, 0, read);
            }
            byte[] result = byteArrayOutputStream.toByteArray();
            IoUtils.close(inputStream);
            IoUtils.close(byteArrayOutputStream);
            return result;
        } catch (IOException e) {
            Logger2.error(StringDecryptor.decryptString(new byte[]{}, 20), e.toString());
            IoUtils.close(inputStream);
            IoUtils.close(byteArrayOutputStream);
            return null;
        } catch (Throwable th) {
            IoUtils.close(inputStream);
            IoUtils.close(byteArrayOutputStream);
            throw th;
        }
    }

    @Override
    public InputStream openStream(String key) {
        if (this.diskCache == null) {
            return null;
        }
        try {
            // The caller owns the returned stream and must close it; unlike readBytes, nothing
            // here closes it.
            DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
            if (snapshot != null) {
                return snapshot.getInputStream(0);
            }
            return null;
        } catch (IOException e) {
            Logger2.error(StringDecryptor.decryptString(new byte[]{}, 104), e.getMessage());
            return null;
        }
    }

    @Override
    public boolean put(String key, byte[] value) {
        if (this.diskCache == null || value == null || key == null) {
            return false;
        }
        DiskLruCache.Editor editor = null;
        OutputStream outputStream = null;
        try {
            // A null editor means the cache refused an edit for this key, so nothing is written
            // and false is returned.
            editor = this.diskCache.edit(key);
            if (editor == null) {
                Logger2.error(StringDecryptor.decryptString(new byte[]{}, 205), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 68)).append(key).append(StringDecryptor.decryptString(new byte[]{103, 117, 83, 72, 52, 52, 102, 99, 113, 105, 70, 110, 90, 67, 83, 100, 115, 74, 54, 86, 100, 116, 89, 103, 57, 47, 53, 97, 10}, 241)).toString());
                IoUtils.close(outputStream);
                return false;
            }
            outputStream = editor.newOutputStream(0);
            // The cache hands out a placeholder stream when the entry cannot be written
            if (outputStream == DiskLruCache.NULL_OUTPUT_STREAM) {
                Logger2.error(StringDecryptor.decryptString(new byte[]{51, 75, 55, 90, 108, 47, 67, 55, 120, 120, 104, 56, 101, 84, 106, 75, 119, 101, 114, 114, 70, 80, 69, 61, 10}, 50), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 79)).append(key).append(StringDecryptor.decryptString(new byte[]{73, 69, 89, 108, 81, 83, 86, 43, 67, 73, 80, 70, 120, 111, 89, 47, 71, 83, 89, 111, 48, 51, 79, 107, 99, 50, 76, 97, 117, 84, 43, 118, 43, 119, 48, 54, 75, 115, 56, 61, 10}, 200)).toString());
                IoUtils.close(outputStream);
                return false;
            }
            outputStream.write(value);
            // commit publishes the written bytes, and flush runs after every successful put before
            // true is returned.
            editor.commit();
            this.diskCache.flush();
            IoUtils.close(outputStream);
            return true;
        } catch (IOException e) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 253), e.toString());
            if (editor != null) {
                try {
                    // abort discards the partial write so the key keeps its earlier state; an
                    // error from abort is swallowed because false is returned either way.
                    editor.abort();
                } catch (IOException e2) {
                }
            }
            IoUtils.close(outputStream);
            return false;
        } catch (Throwable th) {
            IoUtils.close(outputStream);
            throw th;
        }
    }

    @Override
    public void resize(double rate) {
        if (this.diskCache == null) {
            return;
        }
        // The new limit is maxSize times rate, truncated toward zero by the cast: 1000 bytes at
        // rate 0.755 gives 755, and a rate of 0 gives a limit of 0.
        this.diskCache.setMaxSize((long) (((double) this.maxSize) * rate));
    }
}
