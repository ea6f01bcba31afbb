/*
 * Builds directory paths for plugin packages under the app's private files directory and creates
 * those directories on demand. A root directory is made lazily by cy() and kept in the field vf.
 * The private vf(String...) appends the non-empty segments it is given to that root, and vf(File)
 * creates the resulting directory. Some public methods pass an empty segment array and so return
 * the root itself; others add the package name, a version-prefixed segment and decoded names. Two
 * more directories are cached separately in m and s_3, while qv() works out an external directory
 * again on every call.
 */
package com.bytedance.pangle.cy;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.v;
import com.bytedance.sdk.openadsdk.api.x;

import java.io.File;
import java.io.FileFilter;

import app.common.text.StringDecryptor;

public class m {

    /**
     * Caches: m is set by m(), s_3 by s(), and vf, the root, by cy(); none of them is reset.
     */
    private static File m;
    private static File s_3;
    private static File vf;

    /**
     * Tests for root/pkgName/(prefix plus version) without creating it, although calling vf()
     * still creates the root.
     */
    public static boolean b(@NonNull String pkgName, int version) {
        String pluginDir = vf() + File.separator + pkgName + File.separator + NativeDecoder.decodeString(new byte[]{},80) + version;
        return new File(pluginDir).exists();
    }
    private static void cy() {
        if (vf == null) {
            // The root is getFilesDir() with a child named from a decoded prefix followed by v.m.
            File file = new File(Zeus.getAppApplication().getFilesDir(), new StringBuilder(StringDecryptor.decryptString(new byte[]{},191)).append(v.m).toString());
            // Stores the root and creates it in one step; later calls skip this block.
            vf(vf = file);
        }
    }

    /**
     * Returns the root path, creating it if absent; the path argument does not take part.
     */
    public static String vf(String path) {
        return vf(new String[0]);
    }

    public static String vf(String pkgName, int version, String name) {
        String[] arr = new String[0];
        String tmp = vf(arr);
        // Only the root is created; the appended name is joined to the path but not created.
        return new File(tmp, name).getPath();
    }

    public static String x(String pkgName, int version) {
        String[] tmpArr = new String[0];
        String dir = vf(tmpArr);
        return new File(dir).getPath();
    }

    public static String s(String pkgName, int version) {
        String[] tempArr = new String[0];
        String baseDir = vf(tempArr);
        return new File(baseDir, StringDecryptor.decryptString(new byte[]{},239)).getPath();
    }

    public static String uv(String pkgName, int version) {
        // Segments: the package name, a decoded prefix with the version appended, and two decoded
        // names. All of them are created as nested directories, and empty ones are skipped, so a
        // null pkgName drops that level.
        String[] apkArr = new String[]{pkgName, new StringBuilder(NativeDecoder.decodeString(new byte[]{},193)).append(version).toString(), StringDecryptor.decryptString(new byte[]{},14), NativeDecoder.decodeString(new byte[]{},250)};
        String baseDir = vf(apkArr);
        return new File(baseDir).getPath();
    }

    public static String cy(String pkgName, int version) {
        String[] odexArr = new String[]{pkgName, new StringBuilder(NativeDecoder.decodeString(new byte[]{},99)).append(version).toString(), NativeDecoder.decodeString(new byte[]{},72), StringDecryptor.decryptString(new byte[]{},124)};
        String baseDir = vf(odexArr);
        // The four segment directories are created first; the decoded file name is then joined
        // without being created.
        return new File(baseDir, NativeDecoder.decodeString(new byte[]{},186)).getPath();
    }

    public static String n(String pkgName, int version) {
        String[] dexArr = new String[0];
        String baseDir = vf(dexArr);
        return new File(baseDir, NativeDecoder.decodeString(new byte[]{},218)).getPath();
    }

    public static String m(String pkgName, int version) {
        // Only when this check is true does the path go five levels deep, ending with the value of
        // com.bytedance.pangle.x.s.vf(). Otherwise the root is returned.
        if (com.bytedance.pangle.util.v.g()) {
            String[] v26Arr = new String[]{pkgName, new StringBuilder(NativeDecoder.decodeString(new byte[]{},12)).append(version).toString(), StringDecryptor.decryptString(new byte[]{},233), NativeDecoder.decodeString(new byte[]{},144), com.bytedance.pangle.x.s.vf()};
            return vf(v26Arr);
        }
        String[] lowArr = new String[0];
        return vf(lowArr);
    }

    public static String ei(String pkgName, int version) {
        if (com.bytedance.pangle.util.v.g()) {
            // Same scheme as m(String, int) but six levels deep.
            String[] v26Arr = new String[]{pkgName, new StringBuilder(StringDecryptor.decryptString(new byte[]{},14)).append(version).toString(), StringDecryptor.decryptString(new byte[]{},197), NativeDecoder.decodeString(new byte[]{},47), StringDecryptor.decryptString(new byte[]{},229), com.bytedance.pangle.x.s.vf()};
            return vf(v26Arr);
        }
        String[] lowArr = new String[0];
        return vf(lowArr);
    }

    public static File[] fc(String pkgName, int version) {
        String[] emptyArr = new String[0];
        String baseDir = vf(emptyArr);
        // An empty or null base gives null. listFiles itself also returns null when the base is
        // not a readable directory.
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        } else {
            File base = new File(baseDir);
            return base.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Keeps only regular files whose names end with a decoded suffix, so
                    // subdirectories are never listed.
                    return pathname.isFile() && pathname.getName().endsWith(NativeDecoder.decodeString(new byte[]{},226));
                }
            });
        }
    }

    public static String m() {
        Context application = Zeus.getAppApplication();
        // Caches the file under getFilesDir(), named from a decoded prefix plus v.vf, but vf(m)
        // below re-creates the directory on every call.
        if (m == null) {
            File file = new File(application.getFilesDir(), new StringBuilder(NativeDecoder.decodeString(new byte[]{},32)).append(v.vf).toString());
            m = file;
        }
        return vf(m);
    }

    public static String qv() {
        String externalBaseDir = null;
        Context hostApp = Zeus.getAppApplication();
        try {
            File dir;
            // The external directory is used only when the storage state equals a decoded value.
            // Otherwise the method returns null.
            if (NativeDecoder.decodeString(new byte[]{},179).equals(Environment.getExternalStorageState())) {
                File file = hostApp.getExternalFilesDir(new StringBuilder(NativeDecoder.decodeString(new byte[]{},38)).append(v.s).toString());
                // getExternalFilesDir may return null when storage is unavailable, which also
                // leaves the result null.
                if (file != null) {
                    dir = file;
                    externalBaseDir = vf(dir);
                }
            }
        } catch (Exception e) {
            // Any exception is passed to x.vf, and null is returned.
            x.vf(e);
        }


        return externalBaseDir;
    }

    public static String s() {
        File dstDir = null;
        Context hostApp = Zeus.getAppApplication();
        if (s_3 == null) {
            // The configured download directory takes priority. Because the first result is
            // cached, a download directory set later is not picked up.
            dstDir = GlobalParam.getInstance().getDownloadDir();
            if (dstDir == null) {
                dstDir = new File(hostApp.getFilesDir(), new StringBuilder(NativeDecoder.decodeString(new byte[]{},120)).append(v.s).toString());
            }
            s_3 = dstDir;
        }
        return vf(s_3);
    }


    /**
     * The result of mkdirs is ignored, so the path is returned even if creation fails. A null dir
     * gives null.
     */
    public static String vf(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getPath();
        } else {
            return null;
        }
    }

    private static String vf(String... paths) {
        cy();
        File dir = vf;
        // Null or empty segments are skipped, so the segments pkg, an empty string and lib give
        // root/pkg/lib.
        if (paths != null && paths.length > 0) {
            int length = paths.length;
            for (int i = 0; i < length; i++) {
                String path = paths[i];
                if (!TextUtils.isEmpty(path)) {
                    dir = new File(dir, path);
                }
            }
        }
        return vf(dir);
    }

    /**
     * Builds the same root/pkgName/(prefix plus version) path as b() but creates only the root,
     * not this directory.
     */
    public static String vf(String pkgName, int version) {
        cy();
        File dir = vf;
        for (String path : new String[]{pkgName, new StringBuilder(NativeDecoder.decodeString(new byte[]{},5)).append(version).toString()}) {
            if (!TextUtils.isEmpty(path)) {
                dir = new File(dir, path);
            }
        }
        if (dir != null) {
            return dir.getPath();
        } else {
            return null;
        }
    }

    /**
     * Returns the root path after cy() has ensured it exists.
     */
    public static String vf() {
        cy();
        return vf.getPath();
    }

    /**
     * Returns the root path; pkgName and version do not take part.
     */
    public static String v(String pkgName, int version) {
        String[] emptyArr = new String[0];
        return vf(emptyArr);
    }

    public static String qv(String pkgName, int version) {
        String[] emptyArr = new String[0];
        return vf(emptyArr);
    }

}
