/*
 * Keeps the one in-memory ResourceBundle that the cache layer treats as the local bundle, and
 * mirrors it to a file in the directory from ResourceCache.getCacheDir2(). load fills it from that
 * file at startup. save and clear act on whatever getCurrent returns, so setCurrent has to run
 * before save. isChanged and hasResource compare the held bundle with a remote bundle or an id
 * through AbstractResourceCache helpers.
 */
package com.bytedance.sdk.component.adexpress.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class BundleStorage {

    private static ResourceBundle current;

    public static void save() {
        AbstractResourceCache.writeBundleToFile(ResourceCache.getCacheDir2(), getCurrent(), StringDecryptor.decryptString(new byte[]{}, 126));
    }

    public static void clear() {
        AbstractResourceCache.deleteBundleFiles(ResourceCache.getCacheDir2(), getCurrent(), NativeDecoder.decodeString(new byte[]{}, 232));
        // The reference is dropped only after deleteBundleFiles has used getCurrent, so the right
        // files are deleted.
        current = null;
    }

    public synchronized static ResourceBundle getCurrent() {
        return current;
    }

    /**
     * 从本地加载缓存的资源配置信息
     */
    public static void load() {
        InputStream is = null;
        try {
            File cacheDir = ResourceCache.getCacheDir2();
            File bundle = new File(cacheDir, NativeDecoder.decodeString(new byte[]{}, 78));
            long bundleSize = bundle.length();
            // length() is 0 for a missing file, so missing and empty files are both skipped before
            // the buffer is allocated.
            if (bundleSize > 0 && bundle.exists() && bundle.isFile()) {
                byte[] data = new byte[(int) bundleSize];
                is = new FileInputStream(bundle);
                is.read(data);
                String text = new String(data, NativeDecoder.decodeString(new byte[]{}, 44));

                ResourceBundle rb = ResourceBundle.fromJson(new JSONObject(text));
                // fromJson returns null for an invalid bundle, which leaves any existing current
                // bundle in place.
                if (rb != null) {
                    current = rb;
                }
            }
        } catch (Throwable e) {
            // Any failure, malformed JSON included, is only logged, and current keeps its previous
            // value.
            Logger.e(NativeDecoder.decodeString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 241), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isChanged(ResourceBundle remote) {
        return AbstractResourceCache.needsUpdate(getCurrent(), remote);
    }

    public synchronized static void setCurrent(ResourceBundle bundle) {
        // Null and invalid bundles are ignored, so this can never clear the bundle; only clear()
        // does that.
        if (bundle != null && bundle.isValid()) {
            current = bundle;
        }
    }

    public static boolean hasResource(String uuid) {
        return AbstractResourceCache.isBundleNewerThan(getCurrent(), uuid);
    }
}
