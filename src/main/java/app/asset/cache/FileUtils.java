/*
 * Static helpers for files on disk, app storage folders, classpath resources and packaged assets
 * that report failure as false, an empty string or a printed stack trace instead of throwing.
 * isFileExisting guards createFile, deleteFile and readFileText, and assetExists guards
 * readAssetText by listing the asset's parent folder before the asset is opened. Both text readers
 * size one byte buffer from available() and decode it as UTF-8 on KitKat and later, or otherwise
 * with a charset whose name comes from a decoded string.
 */
package app.asset.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import app.common.text.StringDecryptor;
import app.asset.base.SingletonBase;

import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class FileUtils extends SingletonBase {
    private final static String TAG = NativeDecoder.decodeString(new byte[]{}, 145);
    private final static int BUFFER_SIZE = 1024;

    /**
     * Any existing path, file or directory, gives false before creation is tried, and an
     * IOException also gives false, so true means this call created the file.
     */
    public static boolean createFile(String filePath) {
        if (isFileExisting(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isDirectoryNotEmpty(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null for a path that is not a directory, so an existing plain file
            // gives false here.
            return files != null && files.length > 0;
        }
        return false;
    }

    public static boolean isExistingDirectory(String filePath) {

        // Null and empty paths are rejected first because new File(null) throws
        // NullPointerException.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isDirectory();
    }

    public static void writeStringToFile(String filePath, String sContent) {

        try {

            // The write happens only when the external storage state equals the decoded string;
            // otherwise the method returns without writing and reports nothing.
            if (Environment.getExternalStorageState().equals(
                    NativeDecoder.decodeString(new byte[]{}, 210))) {
                File file = new File(filePath);
                // Passing false opens the file in truncate mode, so earlier content is replaced,
                // not appended to.
                FileOutputStream mFos = new FileOutputStream(file, false);
                mFos.write(sContent.getBytes(
                        StringDecryptor.decryptString(new byte[]{}, 29)));
                mFos.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletion is recursive and depth-first, because File.delete fails on a directory that still
     * has entries; the result is that of the final delete alone, so a child that could not be
     * removed shows up only as false for its parent.
     */
    public static boolean deleteFile(String filePath) {
        if (isFileExisting(filePath)) {
            File file = new File(filePath);
            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File childFile : files) {
                        deleteFile(childFile.getPath());
                    }
                }
                return file.delete();
            }
        }
        return false;
    }

    public static String getInternalFilesPath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    /**
     * The resource is looked up through the class loader of the context's class, so resourceName
     * is a classpath path, not an asset path; a null context, a missing resource or an IOException
     * each give "".
     */
    public static String readClasspathResource(String resourceName, Context context) {

        String content = "";
        if (context == null) {
            return content;
        }
        InputStream is = context.getClass().getClassLoader().
                getResourceAsStream(resourceName);
        if (is == null) {
            return content;
        }
        StringBuilder contentBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(is));
        try {
            // Lines are read only while ready() reports buffered data, and readLine strips line
            // breaks, so a resource holding "a", newline, "b" comes back as "ab".
            while (bufferedReader.ready()) {
                String line = bufferedReader.readLine();
                contentBuilder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            return content;
        }

        return contentBuilder.toString();

    }

    public static String getExternalFilesPath(Context ctx) {
        // getExternalFilesDir returns null when shared storage is unavailable, and that case maps
        // to "".
        File dir = ctx.getExternalFilesDir(null);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    public static String readFileText(String filePath) {
        String readResult = "";

        if (isFileExisting(filePath)) {
            FileInputStream fin = null;
            byte[] buffer = null;
            try {

                fin = new FileInputStream(new File(filePath));
                // The buffer length is the byte count available() reports when the stream opens; a
                // 10-byte file gives a 10-byte buffer filled by one read call.
                buffer = new byte[fin.available()];
                fin.read(buffer);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Once the buffer is allocated it is decoded, even if the read failed
            if (buffer != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    readResult = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    readResult = new String(buffer,
                            Charset.forName(NativeDecoder.decodeString(new byte[]{}, 85)));
                }
            }
        }

        return readResult;
    }

    public static boolean assetExists(String fileName, Context context) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The parent folder must be listed because AssetManager has no direct existence test for a
        // single asset path.
        AssetManager am = context.getAssets();
        String[] assetNames;
        try {
            String parentName = NativeDecoder.decodeString(new byte[]{}, 177);
            int lastSepIdx = fileName.lastIndexOf(parentName);
            // The split happens only when the separator is found after index 0; at index 0 or not
            // found (-1) the whole name is matched against the asset root "".
            if (lastSepIdx > 0) {
                parentName = fileName.substring(0, fileName.lastIndexOf(
                        StringDecryptor.decryptString(new byte[]{}, 91)));
                fileName = fileName.substring(fileName.lastIndexOf(
                        NativeDecoder.decodeString(new byte[]{}, 204)) + 1, fileName.length());
            } else {
                parentName = "";
            }
            // list returns only the names directly inside parentName, and the comparison below is
            // exact and case-sensitive.
            assetNames = am.list(parentName);
            if (assetNames != null) {
                for (String assetName : assetNames) {
                    if (assetName.equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFileExisting(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // exists is true for directories as well as files.
        return file.exists();
    }

    public static String readAssetText(String fileName, Context context) {
        String readResult = "";
        // The existence check comes first so that a missing asset gives "" without reaching open,
        // which would throw.
        if (assetExists(fileName, context)) {

            try {

                InputStream in = context.getAssets().open(fileName);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    readResult = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    readResult = new String(buffer,
                            Charset.forName(NativeDecoder.decodeString(new byte[]{}, 216)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return readResult;
    }
}
