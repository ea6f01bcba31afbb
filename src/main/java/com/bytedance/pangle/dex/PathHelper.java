package com.bytedance.pangle.dex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.pangle.util.MethodUtils;
import com.bytedance.sdk.openadsdk.api.DebugLog;
import com.bytedance.sdk.openadsdk.ats.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class PathHelper {

    public static String toOatPath(String fileName) {
        String file_name = fileName.substring(fileName.lastIndexOf(StringDecryptor.decrypt(new byte[]{}, 64)) + 1);
        String substring = file_name.substring(file_name.lastIndexOf(NativeDecoder.decode(new byte[]{}, 14)));
        String newSuffix = Build.VERSION.SDK_INT >= 26
                ? StringDecryptor.decrypt(new byte[]{}, 144) : StringDecryptor.decrypt(new byte[]{}, 202);

        if (!StringDecryptor.decrypt(new byte[]{}, 37).equals(substring)) {
            if (NativeDecoder.decode(new byte[]{}, 80).equals(substring) || StringDecryptor.decrypt(new byte[]{}, 3).equals(substring)) {
                file_name = file_name.replace(substring, newSuffix);
            } else {
                file_name += newSuffix;
            }
        }
        return file_name;
    }

    public static String toOdexPath(String fileName) {
        String ex_suffix = fileName.substring(fileName.lastIndexOf(StringDecryptor.decrypt(new byte[]{}, 180)));
        String new_suffix = Build.VERSION.SDK_INT >= 26
                ? StringDecryptor.decrypt(new byte[]{}, 163)
                : StringDecryptor.decrypt(new byte[]{}, 233);
        String return_path_str;

        if (NativeDecoder.decode(new byte[]{}, 14).equals(ex_suffix))
            return_path_str = ex_suffix;
        else if (StringDecryptor.decrypt(new byte[]{}, 26).equals(ex_suffix) || NativeDecoder.decode(new byte[]{}, 159).equals(ex_suffix))
            return_path_str = new_suffix;
        else
            return_path_str = fileName + new_suffix;

        return return_path_str;

    }


    public static String[] buildDexoptArgs(final String dexPath, final String outputDexPath,
                                           final int mode) {

        final List<String> args = new ArrayList<String>();

        args.add(NativeDecoder.decode(new byte[]{}, 120));

        final boolean fvmMode = Build.VERSION.SDK_INT >= 24;
        if (fvmMode) {
            args.add(NativeDecoder.decode(new byte[]{}, 87));
            args.add(NativeDecoder.decode(new byte[]{}, 139));
            args.add(StringDecryptor.decrypt(new byte[]{}, 122));
            args.add(StringDecryptor.decrypt(new byte[]{}, 122));
        }

        final String isa = NativeDecoder.decode(new byte[]{}, 225);
        final String runtime_isa = getRuntimeIsa();
        final String runtimeArg = new StringBuilder(isa).append(runtime_isa).toString();
        args.add(runtimeArg);

        final String sanbox;
        if (mode == PathHelper.MODE_PRIMARY) {
            if (BuildUtils.isLegacyBuild()) {
                sanbox = StringDecryptor.decrypt(new byte[]{}, 80);
            } else {
                sanbox = NativeDecoder.decode(new byte[]{}, 160);
            }
            args.add(sanbox);
        } else if (mode == PathHelper.MODE_SECONDARY) {
            sanbox = NativeDecoder.decode(new byte[]{}, 67);
            args.add(sanbox);
        }

        args.add(new StringBuilder(NativeDecoder.decode(new byte[]{}, 165)).append(dexPath).toString());

        args.add(new StringBuilder(NativeDecoder.decode(new byte[]{}, 48)).append(outputDexPath).toString());
        final String[] result2 = args.toArray(new String[args.size()]);
        return result2;
    }

    public static String getRuntimeIsa() {
        String runtimeIsa = null;
        try {
            runtimeIsa = (String) MethodUtils.invokeStaticMethod(Class.forName(NativeDecoder.decode(new byte[]{}, 228)),
                    NativeDecoder.decode(new byte[]{}, 124));
        } catch (final Exception e) {
            DebugLog.logError(e);
        }


        return runtimeIsa;
    }

    public static boolean hasAllOatFiles(final String outDir, final String... sourcePaths) {

        for (final String sourcePath : sourcePaths) {
            final String oatPath = outDir + File.separator + PathHelper.toOatPath(sourcePath);

            if (!new File(oatPath).exists()) {
                return false;
            }
        }
        return true;
    }

    public static boolean areFilesValid(final String... paths) {
        for (final String path : paths) {
            final File file = new File(path);
            if (!file.exists() || !ElfReader.open(file)) {
                return false;
            }
        }
        return true;
    }

    public static SharedPreferences getPrefs(Context mContext) {
        return SettingsStore.getPreferences(mContext.getApplicationContext(), NativeDecoder.decode(new byte[]{}, 134), Context.MODE_PRIVATE);
    }

    public static boolean checkDexopt(String dexPath, String dexOutputPath) {
        String[] dexoptArgs = PathHelper.buildDexoptArgs(dexPath, dexOutputPath, PathHelper.MODE_PRIMARY);
        boolean result = CommandRunner.runCommand(dexoptArgs);
        return result;
    }

    public static int MODE_SECONDARY = 2;
    public static int MODE_PRIMARY = 1;
}
