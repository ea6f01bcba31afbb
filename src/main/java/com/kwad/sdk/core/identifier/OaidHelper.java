/*
 * Resolves a device OAID string and keeps it in the static field UDID. It tries a configured
 * custom value, then the in-memory value, then a one-time background lookup, then a copy stored in
 * a file. getOaid is the entry point. When the custom OAID is off and privacy allows, getOaid
 * starts initAsync and returns whatever UDID holds at that moment, which may still be empty. The
 * background task reads the file copy, then picks a client from Build.MANUFACTURER in loadOaid,
 * and may ask an external SDK helper whose callback overwrites and persists the value. The static
 * fields are shared between the calling thread and the executor task.
 */
package com.kwad.sdk.core.identifier;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.oaid.ActionOaidClient;
import com.kwad.sdk.core.oaid.SettingsOaidClient;
import com.kwad.sdk.core.oaid.PackageOaidClient;
import com.kwad.sdk.core.oaid.ClassNameOaidClient;
import com.kwad.sdk.core.oaid.ProviderCursorOaidClient;
import com.kwad.sdk.core.oaid.BundleOaidClient;
import com.kwad.sdk.core.oaid.SerialIdProvider;
import com.kwad.sdk.core.oaid.IdServiceProvider;
import com.kwad.sdk.core.oaid.ProviderOaidProvider;
import com.kwad.sdk.core.oaid.ReflectOaidProvider;
import com.kwad.sdk.core.oaid.ServiceOaidProvider;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.OaidConfig;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.PrivacyUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public final class OaidHelper {
    /**
     * Set when a background init is started and cleared when that task ends, so at most one init
     * task runs at a time.
     */
    private static final AtomicBoolean HELPER = new AtomicBoolean();
    /**
     * An empty string means "not known yet"; every path tests it with TextUtils.isEmpty rather
     * than null.
     */
    private static String UDID = "";
    /**
     * Makes the file read happen at most once per process.
     */
    private static final AtomicBoolean FILE_OAID_LOADED = new AtomicBoolean();
    /**
     * Set once a manufacturer lookup yields nothing; nothing shown resets it, so loadOaid makes no
     * further attempts after that.
     */
    private static boolean sGetOaidFail;

    /**
     * getAndSet returns the previous flag, so only the first caller reads the file, with "" as the
     * default when no entry exists. Later callers get the current UDID, which may have been
     * changed since.
     */
    private static String getUDIDFromFile() {
        // 防止重复加载
        if (FILE_OAID_LOADED.getAndSet(true)) {
            return UDID;
        }

        UDID = FileUtils.getString(
                StringDecryptor.decryptString(new byte[]{}, 200),
                StringDecryptor.decryptString(new byte[]{}, 237),
                "");
        return UDID;
    }

    public static String getCachedOaid() {
        return getUDIDFromFile();
    }

    public static AtomicBoolean getInitFlag() {
        return HELPER;
    }

    /**
     * A custom OAID wins only when it is enabled and non-empty; enabled but empty falls through to
     * the cached and file paths.
     */
    public static String getOaid(Context context) {
        if (OaidConfig.isCustomOaidEnabled() && !TextUtils.isEmpty(OaidConfig.getCustomOaid())) {
            return OaidConfig.getCustomOaid();
        }
        if (!TextUtils.isEmpty(UDID)) {
            return UDID;
        }
        // Returns at once without waiting for the task, so the first call usually gets "" and
        // later calls see the value the task stored.
        if (!OaidConfig.isCustomOaidEnabled() && PrivacyUtils.canFetchOaid()) {
            initAsync(context);
            return UDID;
        }
        // Reached when a custom OAID is enabled but empty, or privacy forbids fetching; only the
        // stored file value is used, with no live lookup.
        UDID = getUDIDFromFile();
        return UDID;
    }

    /**
     * Does nothing if a value is already known, no context is given, or an earlier lookup returned
     * empty.
     */
    private static void loadOaid(Context context) {
        if (TextUtils.isEmpty(UDID) && context != null && !sGetOaidFail) {
            Context applicationContext = context.getApplicationContext();
            try {
                // Upper-casing lets the manufacturer name match whatever its case in
                // Build.MANUFACTURER.
                String upperCase = Build.MANUFACTURER.toUpperCase();
                int vendor = -1;
                // Maps the manufacturer name to the matching OAID source
                switch (upperCase.hashCode()) {
                    case -2053026509:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 204))) {
                            vendor = 7;
                            break;
                        }
                        vendor = -1;
                        break;
                    case -1712043046:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 94))) {
                            vendor = 11;
                            break;
                        }
                        vendor = -1;
                        break;
                    case -1706170181:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 172))) {
                            vendor = 2;
                            break;
                        }
                        vendor = -1;
                        break;
                    case -1134767290:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 101))) {
                            vendor = 3;
                            break;
                        }
                        vendor = -1;
                        break;
                    case -602397472:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 157))) {
                            vendor = 5;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 89163:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 95))) {
                            vendor = 13;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 2018896:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 1))) {
                            vendor = 12;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 2432928:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 254))) {
                            vendor = 4;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 2555124:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 158))) {
                            vendor = 15;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 2634924:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 69))) {
                            vendor = 6;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 68924490:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 97))) {
                            vendor = 1;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 73239724:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 2))) {
                            vendor = 9;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 74632627:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 166))) {
                            vendor = 10;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 630905871:
                        if (upperCase.equals(StringDecryptor.decryptString(new byte[]{}, 22))) {
                            vendor = 8;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 976565563:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 53))) {
                            vendor = 14;
                            break;
                        }
                        vendor = -1;
                        break;
                    case 2141820391:
                        if (upperCase.equals(NativeDecoder.decodeString(new byte[]{}, 8))) {
                            vendor = 0;
                            break;
                        }
                        vendor = -1;
                        break;
                    default:
                        vendor = -1;
                        break;
                }
                // Several indexes share one client (2 and 3, 4 and 5, 7 and 8, 13 to 15). An
                // unmatched manufacturer gives -1 and hits default, which leaves UDID empty, so
                // the failure flag below gets set.
                switch (vendor) {
                    case 0:
                        UDID = new PackageOaidClient(applicationContext).getOAID();
                        break;
                    case 1:
                        UDID = new SettingsOaidClient(applicationContext).getOAID();
                        break;
                    case 2:
                    case 3:
                        UDID = new ReflectOaidProvider(applicationContext).getOAID();
                        break;
                    case 4:
                    case 5:
                        UDID = new SerialIdProvider(applicationContext).getOAID();
                        break;
                    case 6:
                        UDID = new ProviderOaidProvider(applicationContext).getOAID();
                        break;
                    case 7:
                    case 8:
                        UDID = new ClassNameOaidClient(applicationContext).getOAID();
                        break;
                    case 9:
                        UDID = new ProviderCursorOaidClient(applicationContext).getOAID();
                        break;
                    case 10:
                        UDID = new BundleOaidClient(applicationContext).getOAID();
                        break;
                    case 11:
                        UDID = new IdServiceProvider(applicationContext).getOAID();
                        break;
                    case 12:
                        UDID = new ActionOaidClient(applicationContext).getOAID();
                        break;
                    case 13:
                    case 14:
                    case 15:
                        UDID = new ServiceOaidProvider(applicationContext).getOAID();
                        break;
                    default:
                        break;
                }
                LogCenter.info(StringDecryptor.decryptString(new byte[]{}, 168),
                        (NativeDecoder.decodeString(new byte[]{}, 170) + upperCase + NativeDecoder.decodeString(new byte[]{}, 118) + UDID));
                // An empty result blocks all later loadOaid calls through sGetOaidFail.
                if (TextUtils.isEmpty(UDID)) {
                    sGetOaidFail = true;
                }
                // saveOaid skips empty strings, so a failed lookup never erases a previously
                // stored value.
                saveOaid(UDID);
            } catch (Throwable th) {
                LogCenter.printStackTraceOnly(th);
            }
        }
    }

    public static void prefetchOaid(Context context) {
        loadOaid(context);
    }

    /**
     * Only non-empty values are written, which keeps an earlier good value in the file.
     */
    private static void saveOaid(String str) {
        if (!TextUtils.isEmpty(str)) {
            FileUtils.putString(StringDecryptor.decryptString(new byte[]{}, 235),
                    NativeDecoder.decodeString(new byte[]{}, 169), str);
        }
    }

    /**
     * Changes only the in-memory value; persistOaid must be called separately to store it.
     */
    public static String setOaid(String oaid) {
        UDID = oaid;
        return oaid;
    }

    public static void persistOaid(String oaid) {
        saveOaid(oaid);
    }

    /**
     * A null context returns before the flag is touched, so a later call with a context can still
     * start the task.
     */
    private static void initAsync(Context context) {
        if (context == null) {
            return;
        }

        // 防止重复初始化
        if (HELPER.getAndSet(true)) {
            return;
        }

        // The lookup runs inside a TaskExecutor task rather than in the caller of getOaid.
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // 如果缓存没有尝试初始化OAID
                setOaid(getCachedOaid());
                // A value from the file ends the task early, before any manufacturer or SDK
                // lookup.
                if (!TextUtils.isEmpty(UDID)) {
                    return;
                }

                // 获取OAID
                prefetchOaid(context);
                // Only the first supported helper is used, and it is asked even if the
                // manufacturer lookup found a value. Its callback result replaces UDID and is
                // saved.
                if (OADIDSDKHelper.isSupport()) {
                    OADIDSDKHelper.getOAId(context, new OADIDSDKHelper.OaidListener() {
                        @Override
                        public final void onOaidLoaded(String s) {
                            setOaid(s);
                            persistOaid(s);
                            onOaidReady();
                        }
                    });
                } else if (OADIDSDKHelper25.isSupport()) {
                    OADIDSDKHelper25.getOAId(context, new OADIDSDKHelper25.OaidListener() {
                        @Override
                        public final void onOaidLoaded(String s) {
                            setOaid(s);
                            persistOaid(s);
                            onOaidReady();
                        }
                    });
                }
                // The flag is cleared when the task body ends, which may come before the SDK
                // callback has delivered a value.
                getInitFlag().set(false);
            }
        });
    }

    /**
     * An empty hook, called after an SDK-delivered OAID has been stored.
     */
    public static void onOaidReady() {
    }
}
