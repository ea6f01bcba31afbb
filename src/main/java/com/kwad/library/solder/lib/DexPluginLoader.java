/*
 * Loads a plugin that carries native libraries. After the base check that the plugin file exists,
 * it creates a library directory beside the file and extracts the libraries into it. It then
 * checks them against the file names and hashes in the plugin info's metadata, and adds the
 * directory to a class loader's native library path. Extraction is skipped when the library
 * directory already holds entries, so those existing entries are what gets verified. Each failing
 * step maps to its own load error code, and a failed verification also deletes the plugin file.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.extract.ZipExtractor;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.NativeLibraryPathInstaller;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.common.text.StringDecryptor;

/**
 * 解压插件中的so库，校验后把so目录加入ClassLoader。
 */
public class DexPluginLoader extends FileLoader {

    public DexPluginLoader(String filePath) {
        super(filePath);
    }

    /**
     * fast解压， decompress不存在或为空的时候才解压.
     *
     * @return 提取出来 库
     */
    private Set<File> extractFiles(Context context, File sourceFile, File decompress) throws IOException {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 105)).append(decompress);
        // Collects the files that end up in decompress; both the reuse path and the extraction
        // path return this set.
        Set<File> dots = new HashSet<File>();

        //fast解压， decompress已有文件时直接使用
        if (decompress.exists()) {
            String[] list = decompress.list();
            // A directory that exists but is empty, or whose listing returns null, falls through
            // to a fresh extraction.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    String fe = list[i];
                    dots.add(new File(decompress.getAbsolutePath() + File.separator + fe));
                }
                return dots;
            }
        }
        // Libraries are first extracted into a temporary sibling of decompress, so decompress only
        // receives files moved out of their ABI subfolders; the temp directory is removed
        // afterwards.
        File temp = new File(decompress.getParentFile(), config.getTempDirName());
        FileUtils2.ensureDirectory(temp);

        File file;
        for (String re : ZipExtractor.extractLibs(sourceFile, temp)) {
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 197)).append(re);
            // A null result means nothing was moved for that entry, so it is left out of the
            // returned set.
            file = ZipExtractor.moveLibFromAbi(temp, re, decompress);
            if (file != null) {
                dots.add(file);
            }
        }
        FileUtils2.deleteFileOrDir(temp);
        return dots;
    }


    /**
     * 按描述信息中的文件名和hash校验解压出的文件，不匹配时删除全部文件。
     */
    private void verifyFiles(Set<File> files) throws PluginError.LoadError {
        // 校验解压出的文件是否和描述文件相匹配
        PluginInfo inf = this.info;
        // Verification runs only when info exists, has metadata and files is non-null; otherwise
        // every set passes.
        if (inf != null) {
            if (inf.metaData.size() > 0) {
                if (files != null) {
                    Map<String, String> meta = this.info.metaData;
                    for (Map.Entry<String, String> ent : meta.entrySet()) {
                        String key = ent.getKey();
                        String metaValue = ent.getValue();
                        // Metadata entries with an empty hash are not checked at all.
                        if (!TextUtils.isEmpty(metaValue)) {
                            boolean had = false;
                            for (File file : files) {
                                // The hash is computed for each file visited, before the name
                                // comparison, so a lookup reads every file up to the match.
                                String hash = HashUtils.getFileHash(file);
                                if (file.getName().equals(key)) {
                                    had = true;
                                    if (!TextUtils.equals(hash, metaValue)) {
                                        // Deleting every extracted file on a hash mismatch (code
                                        // 4008) leaves decompress empty, so the next load extracts
                                        // again instead of reusing the bad files.
                                        deleteAll(files);
                                        throw new PluginError.LoadError(new Exception(file.getName() + NativeDecoder.decodeString(new byte[]{}, 116) + hash + StringDecryptor.decryptString(new byte[]{}, 169) + metaValue), 4008);
                                    }
                                    break;
                                }
                            }
                            // A metadata name with no matching file throws 4001 without deleting
                            // the files.
                            if (!had) {
                                throw new PluginError.LoadError(new Exception(key + StringDecryptor.decryptString(new byte[]{}, 42)), 4001);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void deleteAll(Set<File> files) {
        for (File item : files) {
            FileUtils2.deleteFileOrDir(item);
        }
    }

    /**
     * 在插件文件所在目录下创建so目录。
     */
    private File prepareDir(File pluginFile) throws IOException {
        // The directory name comes from config and sits beside the plugin file; for example, a
        // plugin at dir/p.apk gets a library directory inside dir.
        File decompress = new File(pluginFile.getParentFile(), config.getLibDirName());
        FileUtils2.ensureDirectory(decompress);
        return decompress;
    }

    @Override
    public void doLoad(Context context, String pluginFile) throws PluginError.LoadError {
        // Fails with 4001 first if the plugin file does not exist.
        super.doLoad(context, pluginFile);
        File root = null;

        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 83)).append(getId());

        File plugin = new File(pluginFile);
        Set<File> dexList = null;
        try {
            // The prepared directory is also stored in the inherited file field, which the install
            // step below uses.
            root = file = prepareDir(plugin);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4003);
        }

        //解压到so目录
        try {
            dexList = extractFiles(context, plugin, root);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4004);
        }
        try {
            verifyFiles(dexList);
        } catch (PluginError.LoadError exc) {
            // On verification failure the plugin file itself is deleted too, and then the same
            // error is rethrown.
            FileUtils2.deleteFileOrDir(plugin);
            throw exc;
        }
        ClassLoader loader = null;

        PluginInfo inf = this.info;
        if (inf != null) {
            loader = inf.classLoader;
        }
        // Falls back to the loader of this class when info or its class loader is missing.
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        // Locking the Runtime singleton serializes this path change with any other code that
        // synchronizes on it; any throwable becomes code 4004.
        synchronized (Runtime.getRuntime()) {
            try {
                NativeLibraryPathInstaller.install(loader, file);
            } catch (Throwable exc) {
                throw new PluginError.LoadError(exc, 4004);
            }
        }
    }
}
