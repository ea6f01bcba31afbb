/*
 * Static helpers that decode Base64 images, check permissions the app declares or has been
 * granted, create files under the DCIM directory of external storage, and record device
 * capabilities in a bit mask. saveBase64Image gets its target from createTimestampedFile and then
 * writes the decoded bytes into it. hasFeature fills the shared static featureCache from
 * declared-permission checks and PackageManager system-feature checks. It recomputes whenever the
 * cache is still zero, and otherwise only tests bits. getAlbumFile stores the path it returns in
 * lastSavedPath.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import app.common.text.StringDecryptor;

public class DeviceUtils {
    /**
     * Folder under DCIM used by getAlbumFile; it is public and mutable, so changing it affects
     * every later getAlbumFile call.
     */
    public static String albumFolderName = StringDecryptor.decryptString(new byte[]{}, 221);
    /**
     * Written only by a successful getAlbumFile call; stays null until one succeeds.
     */
    public static String lastSavedPath = null;

    public static int defaultScale = 1;
    public static int defaultLimit = 30;
    public static long maxFileSize = 15360;

    /**
     * Zero means not yet computed; if every check fails, the mask stays zero and hasFeature
     * repeats all checks on each call.
     */
    public static int featureCache = 0;
    /**
     * Each flag is a distinct power of two from 1 to 32, OR-ed into featureCache; passing 2|4 = 6
     * to hasFeature returns true if either bit is set.
     */
    public static int flagPermissions = 1;
    public static int flagSystemFeature = 2;
    public static int flagSecondFeature = 4;
    public static int flagThirdFeature = 8;
    public static int flagFourthFeature = 16;
    public static int flagFifthFeature = 32;

    /**
     * Returns null from BitmapFactory when the decoded bytes are not a supported image; NO_WRAP
     * matches input without line breaks.
     */
    public static Bitmap decodeBitmap(String base64) {
        byte[] decoded = Base64.decode(base64, Base64.NO_WRAP);
        Bitmap result = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        return result;
    }


    /**
     * Checks manifest declarations of this package by exact string match, not runtime grants, so
     * it can be true while the user has denied the permission.
     */
    public static boolean hasRequestedPermission(Context context, String perm) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String pks[] = pi.requestedPermissions;
            if (pks.length > 0) {
                for (int i = 0; i < pks.length; i++) {
                    if (perm.equals(pks[i])) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when no declared entry matches or the package lookup threw
        // NameNotFoundException.
        return false;
    }

    /**
     * Reflects the actual runtime grant; checkSelfPermission needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isPermissionGranted(Context context, String perm) {
        return context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the same fixed-name file on every call, creating the folder and an empty file on
     * first use; an existing file is kept, not truncated; any IOException yields null.
     */
    public static File getAlbumFile() {
        try {
            File storeDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + albumFolderName);
            if (!storeDir.exists()) {
                // The result of mkdirs is not checked; if the folder is missing, createNewFile
                // throws and the method returns null.
                storeDir.mkdirs();
            }
            File file = new File(storeDir, NativeDecoder.decode(new byte[]{}, 108));
            if (!file.exists()) {
                file.createNewFile();
            }
            // Updated only after the file exists, so a failed call leaves the previous path in
            // place.
            lastSavedPath = file.getAbsolutePath();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds a name from minute, second and millisecond without zero padding, so the same name
     * recurs every hour, and an existing file with that name is reused rather than replaced.
     */
    public static File createTimestampedFile(String suffix) {
        try {
            File storeDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + NativeDecoder.decode(new byte[]{}, 193));
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            Calendar calendar = Calendar.getInstance();
            // At minute 5, second 7, millisecond 42, the name is "5", a separator, "7", a
            // separator, "42", a separator, then the suffix.
            String tmName = calendar.get(Calendar.MINUTE) +
                    NativeDecoder.decode(new byte[]{}, 56) +
                    calendar.get(Calendar.SECOND) +
                    StringDecryptor.decryptString(new byte[]{}, 177) +
                    calendar.get(Calendar.MILLISECOND) + NativeDecoder.decode(new byte[]{}, 75) + suffix;
            File file = new File(storeDir, tmName);
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Returns null if no file could be created or writing fails; a reused file is overwritten
     * because FileOutputStream opens without append and truncates.
     */
    public static File saveBase64Image(String suffix, String data) {
        File file = null;
        FileOutputStream out = null;
        try {
            file = createTimestampedFile(suffix);
            // Stops before decoding, so no stream is opened when the file is missing.
            if (file == null || !file.exists()) {
                return null;
            }
            byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
            out = new FileOutputStream(file);
            out.write(decoded,0,decoded.length);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }finally {
            // Closes the stream when write or flush threw before the close in the try block; a
            // close failure here is only logged.
            if(null != out){
                try {
                    out.close();
                } catch (IOException e) {
                    Logger2.e(e);
                }
            }
        }

        return file;
    }


    /**
     * Answers whether any bit of feature is set in the cached capability mask, building the mask
     * first if it is still zero.
     */
    public static boolean hasFeature(Context context, int feature) {

        if (featureCache == 0) {

            boolean hasFirstPermission ;
            boolean hasSecondPermission ;

            // From API 33 on, one declared permission covers the first check, and the second is
            // treated as satisfied.
            if (Build.VERSION.SDK_INT >= 33) {
                hasFirstPermission = hasRequestedPermission(context, NativeDecoder.decode(new byte[]{}, 115));

                // Android 13 及以上版本直接设置为 true
                hasSecondPermission = true;
            } else {
                hasFirstPermission = hasRequestedPermission(context, StringDecryptor.decryptString(new byte[]{}, 86));
                hasSecondPermission = hasRequestedPermission(context, NativeDecoder.decode(new byte[]{}, 194));
            }
            // These two declarations gate the system-feature and fifth-feature bits below.
            boolean hasFeaturePermission = hasRequestedPermission(context, NativeDecoder.decode(new byte[]{}, 112));
                    boolean hasFifthFeaturePermission = hasRequestedPermission(context, StringDecryptor.decryptString(new byte[]{}, 88));
            PackageManager pm = context.getPackageManager();

            // flagPermissions needs both checks, so on API 33+ it depends only on the first.
            if (hasFirstPermission && hasSecondPermission) {
                 featureCache |= flagPermissions;
            }
            // && short-circuits, so the system feature is queried only when the permission is
            // declared.
            if (hasFeaturePermission && pm.hasSystemFeature(StringDecryptor.decryptString(new byte[]{}, 224))) {
                 featureCache |= flagSystemFeature;
            }

            // The next three bits depend only on hardware or system features, not on permissions.
            if (pm.hasSystemFeature(StringDecryptor.decryptString(new byte[]{}, 130))) {
                 featureCache |= flagSecondFeature;
            }

            if (pm.hasSystemFeature(StringDecryptor.decryptString(new byte[]{}, 240))) {
                 featureCache |= flagThirdFeature;
            }
            if (pm.hasSystemFeature(StringDecryptor.decryptString(new byte[]{}, 84))) {
                 featureCache |= flagFourthFeature;
            }
            if (hasFifthFeaturePermission && pm.hasSystemFeature(NativeDecoder.decode(new byte[]{}, 250))) {
                 featureCache |= flagFifthFeature;
            }
        }

        // Example: with featureCache = 5 (bits 1 and 4), hasFeature(ctx, 2) gives 5 & 2 = 0, so
        // false.
        return (featureCache & feature) != 0;
    }

    /**
     * Runtime-grant counterpart of the flagPermissions check in hasFeature, with the same API 33
     * split between one and two permissions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasRequiredPermissions(Context context) {
        int firstPerm;
        int secondPerm;

        if (Build.VERSION.SDK_INT >= 33) {
            firstPerm = context.checkSelfPermission(NativeDecoder.decode(new byte[]{}, 10));
            // Android 13 及以上只检查一项权限
            secondPerm = PackageManager.PERMISSION_GRANTED;
        } else {
            firstPerm = context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 62));
            secondPerm = context.checkSelfPermission(NativeDecoder.decode(new byte[]{}, 42));
        }

        // True only if both are granted; on API 33+ only firstPerm can fail.
        return secondPerm == PackageManager.PERMISSION_GRANTED && firstPerm == PackageManager.PERMISSION_GRANTED;
    }
}
