/*
 * Holds the state of one plugin: where its APK and files live, its package name and version, flags
 * for loaded, installed and enabled, metadata, and the plugins it depends on and that depend on
 * it. Sorting compares version strings in reverse, so the lexically greatest version comes first;
 * toString joins the fields into one line.
 */
package com.kwad.library.solder.lib.info;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.List;

import app.common.text.StringDecryptor;

public final class PluginInfo implements Comparable {
    public ClassLoader classLoader;
    public String entryClassName;
    public String apkPath;
    public String filePath;
    public String packageName;
    public String version;
    public long lastModified;
    /**
     * A new instance starts out not installed but enabled.
     */
    public boolean installed = false;
    public boolean enabled = true;
    public boolean loaded;
    public HashMap<String, String> metaData = new HashMap<>(10);
    public List<String> dependencies;
    public List<String> dependents;
    public boolean forceUpdate;

    // Sorts newer versions first
    private int compareByVersion(@NonNull PluginInfo other) {
        // This is a plain String comparison: for "9" against "10", compareTo gives 8, negated to
        // -8, so "9" sorts before "10". A null version on either side throws NullPointerException.
        return -this.version.compareTo(other.version);
    }

    @Override
    public final int compareTo(@NonNull Object other) {
        // The cast throws ClassCastException when other is not a PluginInfo.
        return this.compareByVersion((PluginInfo) other);
    }

    @Override
    public final String toString() {
        String prefix = StringDecryptor.decryptString(new byte[] {}, 183);

        return prefix + this.packageName + '\'' + StringDecryptor.decryptString(new byte[] {}, 115) + this.version + '\'' + NativeDecoder.decode(new byte[] {}, 4) + this.apkPath + '\'' + NativeDecoder.decode(new byte[] {}, 36) + this.lastModified + StringDecryptor.decryptString(new byte[] {}, 255) + this.loaded + StringDecryptor.decryptString(new byte[] {}, 253) + this.entryClassName + '\'' + StringDecryptor.decryptString(new byte[] {}, 248) + this.installed + StringDecryptor.decryptString(new byte[] {}, 61) + this.enabled + StringDecryptor.decryptString(new byte[] {}, 224) + this.metaData + NativeDecoder.decode(new byte[] {}, 67) + this.dependencies + NativeDecoder.decode(new byte[] {}, 66) + this.dependents + '}';
    }
}
