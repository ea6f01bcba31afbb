/*
 * Saves a string-keyed map to a file and loads it back. The byte format comes from a static read
 * method and a static write method, found by reflection on a class whose name is computed when the
 * class loads. In both directions the map passes through MapCodec.convert with this instance's
 * CacheConfig and legacy flag. The shared state is the two Method handles and the initialized
 * flag. If initialization failed, reads return an empty map and writes do nothing, so callers can
 * check isReady first.
 */
package com.bytedance.sdk.component.prefs;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.settings.cache.CacheConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.store.FileStorage;
import com.bytedance.sdk.component.store.MapFileWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import app.common.text.StringDecryptor;

public class MapFileCache implements FileStorage, MapFileWriter {
    /**
     * The method is invoked with a null receiver, so it must be static; it takes one InputStream
     * and returns the raw map.
     */
    private static Method readMethod;
    private static Method writeMethod;
    /**
     * Set only in the static block, and true only once both methods are found and made accessible.
     */
    private static boolean initialized;
    private final CacheConfig config;
    /**
     * False for the one-argument constructor; passed unchanged to every convert call in both
     * directions.
     */
    private final boolean legacyFormat;

    // Resolves the serializer's read and write methods by reflection; on failure the cache stays disabled.
    static {
        try {
            java.lang.Class mapCodec = java.lang.Class.forName(NativeDecoder.decodeString(
                    new byte[]{},
                    170));

            readMethod = mapCodec.getDeclaredMethod(StringDecryptor.decryptString(
                    new byte[]{},
                    70), java.io.InputStream.class);

            writeMethod = mapCodec.getDeclaredMethod(NativeDecoder.decodeString(
                    new byte[]{},
                    225), java.util.Map.class, java.io.OutputStream.class);

            readMethod.setAccessible(true);
            writeMethod.setAccessible(true);

            initialized = true;
        } catch (Exception e) {
            initialized = false;
        }
    }

    public MapFileCache(CacheConfig cacheConfig) {
        this.config = cacheConfig;
        this.legacyFormat = false;
    }

    public static boolean isReady() {
        return initialized;
    }

    @Override
    public java.util.Map<java.lang.String, java.lang.Object> readMap(java.io.File dataFile) {
        // A missing file counts as an empty store rather than an error, while an unreadable file
        // returns null below, so callers must handle both an empty map and null.
        if (!initialized || !dataFile.exists()) {
            return java.util.Collections.emptyMap();
        }
        if (!dataFile.canRead()) {
            Logger2.log(StringDecryptor.decryptString(
                    new byte[]{},
                    129), NativeDecoder.decodeString(
                    new byte[]{},
                    110) + dataFile);
            return null;
        }
        java.io.InputStream bis = null;
        try {
            // The buffer is 48 KiB (49152 = 48 × 1024).
            bis = new java.io.BufferedInputStream(new java.io.FileInputStream(dataFile), 49152);
            java.util.Map rawObject = (java.util.Map) readMethod.invoke(null, bis);
            // An exception from the read or the conversion is logged and falls through to the
            // empty map at the end.
            return new com.bytedance.sdk.component.codec.MapCodec().convert(rawObject, this.config, this.legacyFormat);
        } catch (Exception e) {
            Logger2.log(StringDecryptor.decryptString(
                    new byte[]{},
                    201), StringDecryptor.decryptString(
                    new byte[]{},
                    24) + dataFile, e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
        }
        return java.util.Collections.emptyMap();
    }

    public MapFileCache(CacheConfig cacheConfig, boolean useLegacyFormat) {
        this.config = cacheConfig;
        this.legacyFormat = useLegacyFormat;
    }

    @Override
    public void writeMap(java.util.Map<java.lang.String, java.lang.Object> dataMap, java.io.File targetFile) throws java.io.IOException {
        if (!initialized) {
            return;
        }
        if (targetFile == null) {
            return;
        }
        // A null map is written as an empty map, so the file is still replaced.
        if (dataMap == null) {
            dataMap = new java.util.HashMap<>();
        }
        // An existing file is deleted and created again, so writing starts from an empty file; for
        // a new file, the parent directories are made first.
        if (targetFile.exists()) {
            targetFile.delete();
        } else {
            targetFile.getParentFile().mkdirs();
        }
        targetFile.createNewFile();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            // Conversion runs after the file has been emptied, so an exception here leaves an
            // empty file and is only logged, not thrown to the caller.
            Map<String, Object> processedData = new com.bytedance.sdk.component.codec.MapCodec().convert(dataMap, this.config, this.legacyFormat);
            writeMethod.invoke(null, processedData, fos);
        } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(
                    new byte[]{},
                    242), NativeDecoder.decodeString(
                    new byte[]{},
                    255) + targetFile, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
