/*
 * Reads the installed package's version code and name and compares them with values kept in
 * SharedPrefs, so callers can tell whether the version differs from the last one saved.
 * getVersionCode fills both static caches on its first successful lookup. hasVersionChanged and
 * saveVersionInfo each call it before reading cachedVersionName, and that order is what makes the
 * name available to them.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.SharedPrefs;
import app.common.text.StringDecryptor;

public class AppVersion {
    /**
     * The value -1 means "not loaded yet". A failed lookup resets it to -1, so the next call
     * queries the PackageManager again instead of returning a stale value.
     */
    private static long cachedVersionCode = -1;
    private static String cachedVersionName = "";

    // Decoded once when the class loads; never read afterwards.
    private static final String decodedLabel = NativeDecoder.decodeString(new byte[]{}, 27);

    public static long getVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // On API 28 (P) and later the long version code is read. Older releases expose
                // only the int versionCode field, which widens to long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cachedVersionCode = packageInfo.getLongVersionCode();
                } else {
                    cachedVersionCode = packageInfo.versionCode;
                }
                // The name is cached in the same step as the code, so it is only set after a
                // successful lookup.
                cachedVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedVersionCode = -1;
            }
        }
        return cachedVersionCode;
    }

    public static boolean hasVersionChanged(Context context) {
        // If either stored entry is missing, a change is reported straight away, without querying
        // the package.
        if (!SharedPrefs.contains(NativeDecoder.decodeString(new byte[]{}, 28), "") || !SharedPrefs.contains(StringDecryptor.decryptString(new byte[]{}, 57), "")) {
            return true;
        }

        long currentVersionCode = getVersionCode(context);

        long storedVersionCode = SharedPrefs.getLong(NativeDecoder.decodeString(new byte[]{}, 230), "", -1L);
        String storedVersionName = SharedPrefs.getString(StringDecryptor.decryptString(new byte[]{}, 238), "", "");

        // A mismatch in either value counts as a change. For example, a stored code of 12 against
        // a current code of 13 gives true even when the names match.
        return currentVersionCode != storedVersionCode || !cachedVersionName.equals(storedVersionName);
    }

    public static void saveVersionInfo(Context context) {
        long currentVersionCode = getVersionCode(context);
        SharedPrefs.putLong(StringDecryptor.decryptString(new byte[]{}, 53), "", currentVersionCode);
        // Uses the cache that the getVersionCode call just above has filled.
        String currentVersionName = cachedVersionName;
        SharedPrefs.putString3(StringDecryptor.decryptString(new byte[]{}, 238), "", currentVersionName);
    }
}
