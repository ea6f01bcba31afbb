/*
 * Checks, in debug builds only, that the host app declares the content providers, provider path
 * entries and permissions listed here, and reports each gap through Logger2 and SdkLog.
 * checkManifest walks the app's providers, matching one by class name and another by an authority
 * built from the package name plus a fixed suffix. For that second provider it reads an XML
 * resource id from the provider's metadata and parses it with parseEntries. It then strikes the
 * parsed entries off fixed required and optional lists, so whatever remains is logged as missing.
 * Requested and runtime-granted permissions are compared against fixed lists the same way. Nothing
 * is returned; every result is log output.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.Oo.o.Oo.NativeDecoder;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.tools.SdkLog;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

/**
 * Holds only static helpers and keeps no state between calls, so each checkManifest run rebuilds
 * all of its lists from scratch.
 */
public class ManifestChecker {

    /**
     * Builds a new mutable list on every call, because checkManifest removes found items from it;
     * reusing one list would hide missing entries on a second run. Constructor arguments are key,
     * value and type, in that order.
     */
    private static List<ComponentEntry> getRequiredEntries() {
        List<ComponentEntry> entries = new ArrayList<>();

        entries.add(new ComponentEntry(StringDecryptor.decryptString(new byte[]{}, 63), NativeDecoder.decodeString(new byte[]{}, 255), NativeDecoder.decodeString(new byte[]{}, 254)));
        entries.add(new ComponentEntry(NativeDecoder.decodeString(new byte[]{}, 167), NativeDecoder.decodeString(new byte[]{}, 100), NativeDecoder.decodeString(new byte[]{}, 101)));
        entries.add(new ComponentEntry(StringDecryptor.decryptString(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 102), NativeDecoder.decodeString(new byte[]{}, 183)));
        entries.add(new ComponentEntry(StringDecryptor.decryptString(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 100), NativeDecoder.decodeString(new byte[]{}, 242)));
        return entries;
    }

    /**
     * Single-entry list handled like the required list, but any leftover is logged under its own
     * message, separate from the required leftovers.
     */
    private static List<ComponentEntry> getOptionalEntries() {
        List<ComponentEntry> entries = new ArrayList<>();

        entries.add(new ComponentEntry(StringDecryptor.decryptString(new byte[]{}, 133), NativeDecoder.decodeString(new byte[]{}, 203), NativeDecoder.decodeString(new byte[]{}, 0)));
        return entries;
    }

    /**
     * Eight permission names in a new mutable list, so checkManifest can strike off each one the
     * app requests and log whatever is left.
     */
    private static List<String> getRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(StringDecryptor.decryptString(new byte[]{}, 160));
        permissions.add(StringDecryptor.decryptString(new byte[]{}, 236));
        permissions.add(StringDecryptor.decryptString(new byte[]{}, 192));
        permissions.add(NativeDecoder.decodeString(new byte[]{}, 146));
        permissions.add(NativeDecoder.decodeString(new byte[]{}, 227));
        permissions.add(StringDecryptor.decryptString(new byte[]{}, 141));
        permissions.add(NativeDecoder.decodeString(new byte[]{}, 78));
        permissions.add(NativeDecoder.decodeString(new byte[]{}, 186));
        return permissions;
    }

    /**
     * Checks the host app's providers, provider path entries and permissions, and logs what is missing or misconfigured.
     */
    public static void checkManifest() {
        String myPackageName;
        int targetSdkVersion;
        // provider_point1 is set when a provider with the expected class name is found, and
        // provider_point2 when one with the expected authority is found; both start false and are
        // reported at the end if still false.
        boolean provider_point1;
        boolean provider_point2;
        // Returns with no output when no SDK context is set, and also outside debug mode, so
        // release runs make no package manager queries.
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        if (!Logger2.isDebug()) {
            return;
        }
        getProcessName(context);
        myPackageName = context.getPackageName();
        // The target SDK is combined with Build.VERSION.SDK_INT to gate the provider checks at API
        // 24 and the runtime-permission checks at API 23.
        targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        PackageManager pm = context.getPackageManager();

        provider_point1 = false;
        provider_point2 = false;
        List<ProviderInfo> providers = pm.queryContentProviders(context.getApplicationInfo().processName, context.getApplicationInfo().uid, 131072);
        // Each provider is tested first by class name and only otherwise by authority, so a single
        // provider can set at most one of the two flags.
        for (ProviderInfo providerInfo : providers) {
            if (NativeDecoder.decodeString(new byte[]{}, 232).equals(providerInfo.name)) {
                provider_point1 = true;
                // The expected authority is the package name plus a fixed suffix. A provider with
                // the matching class but any other authority still sets provider_point1 and is
                // logged as misconfigured.
                String provider = myPackageName + StringDecryptor.decryptString(new byte[]{}, 113);
                if (!TextUtils.isEmpty(provider) && provider.equals(providerInfo.authority)) {
                    SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 183));
                } else {
                    Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 248), NativeDecoder.decodeString(new byte[]{}, 87));
                    SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 176));
                }
            } else {
                String auth = myPackageName + StringDecryptor.decryptString(new byte[]{}, 126);
                if (providerInfo.authority.equals(auth)) {
                    provider_point2 = true;
                    // Exported and grant checks and path parsing run only when both the device and
                    // the target are API 24 or higher. Otherwise a warning showing both numbers is
                    // logged; for example, target 23 on an API 30 device takes the warning branch.
                    if (Build.VERSION.SDK_INT >= 24 && targetSdkVersion >= 24) {
                        // An exported provider and a provider without grantUriPermissions are each
                        // logged separately, so one provider can produce both errors.
                        if (providerInfo.exported) {
                            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 170));
                            SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 153));
                        }
                        if (!providerInfo.grantUriPermissions) {
                            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 138));
                            SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 93));
                        }
                        try {
                            // Re-reads the provider with GET_META_DATA (128) and takes the
                            // metadata value under a fixed key as a resource id. A missing bundle
                            // throws, and a missing key becomes the string "null", which
                            // Integer.valueOf rejects; either case lands in the catch below.
                            String resourceValue = String.valueOf(pm.getProviderInfo(new ComponentName(myPackageName, providerInfo.name), 128).metaData.get(StringDecryptor.decryptString(new byte[]{}, 42)));
                            // A null result (parse failure) and an empty result both take the
                            // no-entries branch further down.
                            List<ComponentEntry> entries = parseEntries(context, Integer.valueOf(resourceValue).intValue());
                            if (entries != null && !entries.isEmpty()) {
                                // Each parsed entry removes one equal entry from each fresh list.
                                // Equality uses key and type only, so a parsed (k, x, t) removes a
                                // required (k, v, t) even though the values differ.
                                List<ComponentEntry> required = getRequiredEntries();
                                List<ComponentEntry> optional = getOptionalEntries();
                                for (ComponentEntry entry : entries) {
                                    if (entry != null) {
                                        required.remove(entry);
                                        optional.remove(entry);
                                    }
                                }
                                // When nothing remains, one success line is logged. Otherwise each
                                // leftover is logged with its toString, required before optional,
                                // and one summary line follows.
                                if (required.isEmpty() && optional.isEmpty()) {
                                    SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 132));
                                } else {
                                    for (ComponentEntry entry2 : required) {
                                        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 54) + entry2.toString());
                                    }
                                    for (ComponentEntry entry3 : optional) {
                                        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 26) + entry3.toString());
                                    }
                                    SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 76));
                                }
                            } else {
                                Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 17));
                                SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 228));
                            }
                        } catch (Throwable e) {
                            // Any failure in the metadata lookup or parse is logged with its
                            // throwable instead of being propagated, so the permission checks
                            // below still run.
                            Logger2.logException(StringDecryptor.decryptString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 66), e);
                            SdkLog.log(3, StringDecryptor.decryptString(new byte[]{}, 41));
                        }
                    } else {
                        Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 164), NativeDecoder.decodeString(new byte[]{}, 192) + targetSdkVersion + NativeDecoder.decodeString(new byte[]{}, 209) + Build.VERSION.SDK_INT + NativeDecoder.decodeString(new byte[]{}, 154));
                        SdkLog.log(3, NativeDecoder.decodeString(new byte[]{}, 174));
                    }
                }
            }
        }
        try {
            // GET_PERMISSIONS (4096) fills requestedPermissions. A null or empty array means the
            // app requests nothing, and this is logged as a single error instead of one error per
            // permission.
            String[] permissions = pm.getPackageInfo(myPackageName, 4096).requestedPermissions;
            if (permissions == null || permissions.length <= 0) {
                Logger2.logError(StringDecryptor.decryptString(new byte[]{103, 116, 97, 86, 47, 75, 102, 57, 104, 65, 74, 114, 97, 84, 76, 102, 49, 80, 98, 120, 66, 101, 52, 84, 119, 119, 61, 61, 10}, 243), StringDecryptor.decryptString(new byte[]{97, 119, 86, 106, 72, 72, 115, 115, 87, 114, 122, 57, 47, 54, 82, 98, 100, 107, 57, 90, 52, 66, 106, 116, 73, 54, 76, 83, 97, 101, 53, 101, 71, 43, 121, 84, 107, 110, 43, 118, 65, 69, 89, 49, 100, 108, 50, 80, 97, 87, 52, 53, 98, 54, 105, 74, 86, 102, 105, 73, 48, 66, 100, 48, 82, 87, 73, 56, 112, 81, 86, 115, 97, 88, 47, 81, 10, 53, 112, 119, 57, 116, 103, 73, 79, 57, 66, 72, 48, 48, 49, 106, 71, 51, 54, 115, 66, 103, 103, 61, 61, 10}, 13));
            } else {
                // List.remove drops one occurrence per call, so each requested name strikes off at
                // most one copy; each name still left is logged with its own error.
                List<String> required2 = getRequiredPermissions();
                for (String permission : permissions) {
                    if (permission != null) {
                        required2.remove(permission);
                    }
                }
                if (!required2.isEmpty()) {
                    for (String permission2 : required2) {
                        Logger2.logError(StringDecryptor.decryptString(new byte[]{104, 116, 75, 82, 43, 75, 80, 53, 103, 65, 90, 118, 98, 84, 98, 98, 48, 80, 76, 49, 65, 101, 111, 88, 120, 119, 61, 61, 10}, 57), NativeDecoder.decodeString(new byte[]{14, 46, 12, 33, -52, 125, -64, -125, 32, -15, 36, 1, -13, 92, -114, -120, -18, -21, -54, 70, 23, -111, -116, -13, 73}, 71) + permission2 + StringDecryptor.decryptString(new byte[]{98, 57, 78, 100, 117, 66, 43, 87, 89, 85, 88, 110, 89, 57, 72, 76, 90, 97, 70, 109, 70, 66, 69, 115, 97, 74, 118, 85, 74, 72, 99, 88, 10}, 28));
                    }
                }
            }
        } catch (Throwable tr) {
            // A failing package lookup is logged here and does not stop the runtime-permission
            // checks that follow.
            Logger2.logException(NativeDecoder.decodeString(new byte[]{}, 198), NativeDecoder.decodeString(new byte[]{}, 251), tr);
        }
        try {
            // Runtime grants are queried only when both device and target are API 23 or higher,
            // since below that permissions are granted at install. Otherwise a warning shows both
            // numbers.
            if (Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23) {
                // All four grants are read before any logging, and each denied permission gets its
                // own error, independent of the other three.
                boolean ret = PermissionChecker.hasPermission(context, StringDecryptor.decryptString(new byte[]{89, 81, 57, 112, 70, 110, 69, 109, 85, 78, 87, 70, 106, 77, 119, 52, 71, 83, 65, 120, 122, 121, 68, 87, 87, 109, 51, 103, 116, 119, 71, 100, 55, 83, 69, 56, 65, 56, 52, 122, 111, 116, 109, 89, 47, 80, 115, 61, 10}, 0));
                boolean ret2 = PermissionChecker.hasPermission(context, NativeDecoder.decodeString(new byte[]{87, 57, 95, 32, 71, 16, 102, -29, -77, -70, -6, 14, 47, 22, 7, -7, 22, -32, 108, 72, -61, -106, 33, -79, -62, 25, 8, 54, -1, 15, -98, -12, -85, -41, -38, 36, -19, 87, -52, 88, 54}, 131));
                boolean ret3 = PermissionChecker.hasPermission(context, StringDecryptor.decryptString(new byte[]{66, 50, 107, 80, 99, 66, 100, 65, 78, 114, 80, 106, 54, 113, 112, 101, 102, 48, 90, 88, 113, 85, 97, 119, 80, 66, 105, 84, 120, 110, 72, 104, 107, 107, 108, 100, 90, 97, 78, 69, 50, 98, 114, 49, 104, 111, 86, 115, 114, 81, 121, 81, 10}, 11));
                boolean ret4 = PermissionChecker.hasPermission(context, NativeDecoder.decodeString(new byte[]{113, 31, 121, 6, 97, 54, 64, -59, -107, -100, -36, 40, 9, 48, 33, -33, 48, -58, 74, 120, -30, -67, 27, -99, -30, 35, 41, 12, -63, 49, -67, -45, -97, -16, -31, 8, -49, 115, -32, 124, 25}, 130));
                if (!ret) {
                    Logger2.logError(NativeDecoder.decodeString(new byte[]{84, 0, 67, 42, 113, 43, 82, -44, -67, -65, -28, 9, 2, 32, 39, -45, 56, -59, 21}, 104), NativeDecoder.decodeString(new byte[]{99, -23, 67, -88, 32, -97, 107, 93, -2, 123, -48, -39, 119, -113, 76, 61, 33, 48, 122, -111, -18, 29, 96, 53, -6, -62, 28, -120, -113, -126, -88, 4, -71, 108, -109, -97, -14, -113, -48, -29, 126, 78, -39, 28, 66, 87, -55, -108, 117, -45, 85, 50, 21, -70, 108, -79, -31, 48, -48, -100, -3, -36, 45, 27, 116, 122, -42, -23, -92, 123, -83, -7, -119, 13, -16, 71, 74, -65, 14, -83, 108, -64, -89}, 59));
                }
                if (!ret2) {
                    Logger2.logError(NativeDecoder.decodeString(new byte[]{-82, -6, -71, -48, -117, -47, -88, 46, 71, 69, 30, -13, -8, -38, -35, 41, -62, 63, -17}, 5), StringDecryptor.decryptString(new byte[]{74, 54, 48, 72, 55, 71, 84, 98, 76, 120, 109, 54, 80, 53, 83, 100, 77, 56, 115, 73, 101, 87, 86, 48, 80, 116, 87, 113, 87, 83, 82, 120, 118, 111, 90, 89, 122, 77, 118, 71, 55, 69, 68, 57, 75, 78, 102, 98, 116, 115, 117, 85, 112, 122, 111, 75, 110, 86, 103, 71, 69, 52, 51, 81, 77, 90, 99, 82, 100, 108, 72, 43, 75, 80, 87, 108, 10, 100, 74, 84, 89, 117, 90, 104, 112, 88, 122, 65, 43, 107, 114, 55, 49, 75, 80, 43, 110, 49, 69, 101, 50, 65, 65, 110, 120, 81, 80, 73, 116, 109, 102, 82, 121, 43, 57, 110, 105, 106, 117, 65, 61, 10}, 161));
                }
                if (!ret3) {
                    Logger2.logError(NativeDecoder.decodeString(new byte[]{-92, -16, -77, -38, -127, -37, -94, 36, 77, 79, 20, -7, -14, -48, -41, 35, -56, 53, -27}, 158), NativeDecoder.decodeString(new byte[]{-27, 111, -59, 46, -90, 25, -19, -37, 120, -3, 86, 95, -15, 9, -54, -69, -89, -74, -4, 23, 104, -101, -26, -77, 124, 68, -102, 14, 9, 4, 46, -126, 63, -22, 21, 25, 116, 9, 86, 101, -8, -56, 95, -102, -60, -47, 79, 18, -13, 85, -45, -76, -109, 60, -22, 55, 103, -74, 86, 26, 123, 90, -85, -99, -14, -4, 80, 124, 55, -22, 61, 101, 22, -123, 113, -63, -57, 40, -107, 46, -31, 90, 57, -88, 41, 16, 44}, 80));
                }
                if (!ret4) {
                    Logger2.logError(StringDecryptor.decryptString(new byte[]{90, 68, 66, 122, 71, 107, 69, 98, 89, 117, 83, 78, 106, 57, 81, 53, 77, 104, 65, 88, 52, 119, 106, 49, 74, 81, 61, 61, 10}, 118), StringDecryptor.decryptString(new byte[]{72, 53, 85, 47, 49, 70, 122, 106, 70, 121, 71, 67, 66, 54, 121, 108, 67, 47, 77, 119, 81, 86, 49, 77, 66, 117, 50, 83, 89, 82, 120, 74, 104, 114, 53, 103, 57, 80, 80, 43, 49, 72, 106, 70, 69, 79, 47, 106, 106, 118, 79, 115, 110, 119, 73, 121, 112, 87, 65, 43, 75, 55, 88, 111, 67, 97, 56, 112, 84, 109, 110, 71, 69, 77, 50, 100, 10, 84, 75, 122, 103, 103, 97, 66, 82, 90, 119, 103, 71, 113, 112, 68, 75, 72, 100, 117, 86, 54, 109, 79, 74, 74, 67, 110, 82, 102, 99, 115, 72, 111, 78, 70, 65, 120, 43, 80, 81, 116, 78, 69, 61, 10}, 5));
                }
            } else {
                Logger2.logWarning(StringDecryptor.decryptString(new byte[]{110, 115, 113, 74, 52, 76, 118, 104, 109, 66, 53, 51, 100, 83, 55, 68, 121, 79, 114, 116, 71, 102, 73, 80, 51, 119, 61, 61, 10}, 253), StringDecryptor.decryptString(new byte[]{106, 119, 87, 118, 82, 77, 120, 122, 104, 55, 69, 83, 108, 122, 119, 49, 109, 87, 117, 69, 43, 117, 98, 43, 116, 72, 99, 43, 119, 98, 80, 121, 79, 122, 114, 108, 101, 48, 57, 51, 119, 89, 47, 57, 113, 111, 49, 69, 56, 81, 61, 61, 10}, 237) + targetSdkVersion + StringDecryptor.decryptString(new byte[]{}, 185) + Build.VERSION.SDK_INT + NativeDecoder.decodeString(new byte[]{}, 254));
            }
        } catch (Throwable tr2) {
            // A failure here is logged, and the final report on the provider flags still runs.
            Logger2.logException(NativeDecoder.decodeString(new byte[]{}, 195), StringDecryptor.decryptString(new byte[]{}, 177), tr2);
        }
        // Reported after the loop, so a missing provider is still logged when the query returned
        // no providers at all.
        if (!provider_point1) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 30));
        }
        if (!provider_point2) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 97));
        }
    }

    /**
     * Wraps ProcessUtils so that any throwable yields a fixed fallback string instead of escaping
     * checkManifest.
     */
    private static String getProcessName(Context context) {
        try {
            return ProcessUtils.getProcessName(context);
        } catch (Throwable ignored) {
            return StringDecryptor.decryptString(new byte[]{}, 129);
        }
    }

    // Reads the entries of the given XML resource; returns null if it cannot be parsed.
    private static List<ComponentEntry> parseEntries(Context context, int xmlRes) {
        // The parser is declared outside the try so that both the failure path and the success
        // path can close it.
        XmlResourceParser parser = null;
        List<ComponentEntry> entries;
        try {
            entries = new ArrayList<>();
            parser = context.getResources().getXml(xmlRes);
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so the loop visits every
            // start tag in document order until the end of the document.
            int eventType = parser.getEventType();
            while (eventType != 1) {
                if (eventType == 2) {
                    String tagName = parser.getName();
                    int count = parser.getAttributeCount();
                    String value = null;
                    String type2 = null;
                    // Scans every attribute of the tag, keeping the last value seen for each of
                    // the two named attributes and ignoring all others.
                    for (int index = 0; index < count; index++) {
                        String attrName = parser.getAttributeName(index);
                        if (attrName.equals(NativeDecoder.decodeString(new byte[]{}, 231))) {
                            value = parser.getAttributeValue(index);
                        } else if (attrName.equals(StringDecryptor.decryptString(new byte[]{}, 105))) {
                            type2 = parser.getAttributeValue(index);
                        }
                    }
                    // A tag becomes an entry only when its name and both attributes are non-empty;
                    // a tag with only one of the attributes is skipped without notice. The tag
                    // name becomes the entry key.
                    if (!TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(type2)) {
                        entries.add(new ComponentEntry(tagName, value, type2));
                    }
                }
                eventType = parser.next();
            }
        } catch (Throwable e) {
            // On any throwable the partial list is dropped and null is returned after the parser
            // is closed, so callers never get a half-parsed list.
            if (parser != null) {
                parser.close();
            }
            return null;
        }
        if (parser != null) {
            parser.close();
        }
        return entries;
    }

    /**
     * Value object for one path entry: key holds the tag name, while value and type hold the two
     * attributes. The fields are public and mutable.
     */
    public static class ComponentEntry {
        public String key;
        public String value;
        public String type;

        public ComponentEntry(String key2, String value2, String type2) {
            this.key = key2;
            this.value = value2;
            this.type = type2;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ComponentEntry)) {
                // For an argument that is not a ComponentEntry, this is identity comparison, which
                // returns false because such an object cannot be this one.
                return super.equals(o);
            }
            ComponentEntry entry = (ComponentEntry) o;
            return this.key != null && this.key.equals(entry.key) && this.type != null && this.type.equals(entry.type);
        }

        @Override
        public String toString() {
            try {
                return NativeDecoder.decodeString(new byte[]{}, 102) + this.key + StringDecryptor.decryptString(new byte[]{}, 153) + this.value + NativeDecoder.decodeString(new byte[]{}, 96) + this.type + StringDecryptor.decryptString(new byte[]{}, 194);
            } catch (Throwable th) {
                return super.toString();
            }
        }
    }
}
