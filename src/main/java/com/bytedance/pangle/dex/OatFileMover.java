package com.bytedance.pangle.dex;

import android.os.Build;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PathUtils;

import java.io.File;

import app.common.text.StringDecryptor;

public class OatFileMover implements DexOptManager.DexOptFilter {
    @Override
    public boolean accept(String hostPkgName, int i) {
        String filePath = PathUtils.getFilePath(hostPkgName, i);
        ZeusLogger.d(StringDecryptor.decrypt(new byte[]{}, 63), NativeDecoder.decode(new byte[]{}, 57) + filePath);

        String outDir = PathUtils.getDirPath(hostPkgName, i);

        final String tempOutputPath = outDir + File.separator + NativeDecoder.decode(new byte[]{}, 229) + PathHelper.toOdexPath(filePath);

        final String dstOutputPath = outDir + File.separator + PathHelper.toOatPath(filePath);

        if (runDexopt(filePath, tempOutputPath)) {
            moveOatFiles(tempOutputPath, dstOutputPath);
            boolean valid = PathHelper.areFilesValid(new String[]{dstOutputPath});
            ZeusLogger.i(StringDecryptor.decrypt(new byte[]{}, 72), StringDecryptor.decrypt(new byte[]{}, 157) + valid);
            return valid;
        }
        return false;
    }

    private void moveOatFiles(final String tempOutputPath, final String dstOutputPath) {
        final File tempFile = new File(tempOutputPath);

        if (tempFile.exists()) {
            tempFile.renameTo(new File(dstOutputPath));
        }

        final String suffix = Build.VERSION.SDK_INT >= 26
                ? NativeDecoder.decode(new byte[]{}, 90) : NativeDecoder.decode(new byte[]{}, 77);
        final File tempFile2 = new File(tempOutputPath.replace(suffix, NativeDecoder.decode(new byte[]{}, 141)));

        if (tempFile2.exists()) {
            tempFile2.renameTo(new File(dstOutputPath.replace(suffix, NativeDecoder.decode(new byte[]{}, 2))));
        }
    }

    private static boolean runDexopt(@NonNull final String filePath, @NonNull final String dstFile) {
        try {
            String[] dexoptArgs = PathHelper.buildDexoptArgs(filePath, dstFile, PathHelper.MODE_SECONDARY);
            return CommandRunner.runCommand(dexoptArgs);
        } catch (Exception e) {
            return false;
        }
    }
}
