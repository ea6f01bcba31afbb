/*
 * Base loader that only checks the plugin path: doLoad turns the path into a File and fails with
 * code 4001 when nothing exists there. Subclasses such as DexPluginLoader call it before their own
 * steps.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;

import java.io.File;

import app.common.text.StringDecryptor;

public class FileLoader extends Plugin2 {

    public FileLoader(String filePath) {
        super(filePath);
    }

    private static void checkFile(File file) throws PluginError.LoadError {
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecryptor.decryptString(new byte[]{}, 171), 4001);
        }
        // The path prefix test never throws, so only a missing file stops the load here.
        if (!file.getAbsolutePath().trim().startsWith(NativeDecoder.decodeString(new byte[]{}, 121))) {
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 163)).append(file.getAbsolutePath());
        }
    }


    @Override
    public void doLoad(Context context, String filePath) throws PluginError.LoadError {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 115)).append(filePath);
        checkFile(new File(filePath));
    }
}
