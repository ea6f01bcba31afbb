/*
 * Answers cross-process state queries through ContentResolver.getType instead of through rows or
 * cursors. On the provider side, getType takes the third element of the split request path and
 * uses it to pick a check against PrimaryStore or SecondaryStore. It returns one of several fixed
 * strings, the store's value, or null. The static helpers run on the calling side: they build a
 * URI from the authority prefix plus a suffix, call getType through the SDK context's resolver,
 * and either hand the string back or compare it with an expected constant. On the calling side, a
 * failure yields null or false rather than an exception.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.log.ProviderBridge;
import com.bytedance.sdk.openadsdk.core.multipro.ProviderConfig;
import com.bytedance.sdk.openadsdk.core.store.PrimaryStore;
import com.bytedance.sdk.openadsdk.core.store.SecondaryStore;

import app.common.text.StringDecryptor;

/**
 * 通过 ContentResolver.getType 在多进程间查询状态的 ContentProvider 委托
 */
public class MultiProcessSettingsProvider implements ProviderBridge.ProviderDelegate {
    /**
     * Set only through injectContext; while it is null, getContext falls back to SdkContext.
     */
    private Context context;

    /**
     * Returns null when there is no SDK context or when the lookup throws, so every caller checks
     * the result before use.
     */
    private static ContentResolver getResolver() {
        try {
            if (SdkContext.getContext() != null) {
                return SdkContext.getContext().getContentResolver();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    private Context getContext() {
        Context context2 = this.context;
        return context2 == null ? SdkContext.getContext() : context2;
    }

    @Override
    public void init() {
    }

    @Override
    public String getTableName() {
        return NativeDecoder.decodeString(new byte[]{}, 57);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // 路径的第三段决定要查询的状态项
        String str = uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 91))[2];
        // The split must yield at least three elements; a shorter path makes the index access
        // throw out of getType, since nothing in this method catches it.
        if (NativeDecoder.decodeString(new byte[]{}, 55).equals(str)) {
            // getQueryParameter returns null when the parameter is absent, and that null is passed
            // straight to contains.
            String queryParameter = uri.getQueryParameter(NativeDecoder.decodeString(new byte[]{}, 204));
            if (PrimaryStore.getInstance().contains(queryParameter)) {
                return NativeDecoder.decodeString(new byte[]{}, 97);
            }
            return StringDecryptor.decryptString(new byte[]{}, 22);
        } else if (NativeDecoder.decodeString(new byte[]{}, 245).equals(str)) {
            if (PrimaryStore.getInstance().isEnabled()) {
                return StringDecryptor.decryptString(new byte[]{}, 53);
            }
            return StringDecryptor.decryptString(new byte[]{}, 23);
        } else if (NativeDecoder.decodeString(new byte[]{}, 180).equals(str)) {
            // The store's value is returned as the type string itself, which is how queryType
            // carries a value, not just a yes or no, across processes.
            return PrimaryStore.getInstance().getValue();
        } else {
            // This branch and the next two repeat the three kinds of check above, but against
            // SecondaryStore and with their own segment and parameter constants.
            if (NativeDecoder.decodeString(new byte[]{}, 116).equals(str)) {
                String queryParameter2 = uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 37));
                if (SecondaryStore.getInstance().contains(queryParameter2)) {
                    return NativeDecoder.decodeString(new byte[]{}, 223);
                }
                return StringDecryptor.decryptString(new byte[]{}, 134);
            } else if (StringDecryptor.decryptString(new byte[]{}, 200).equals(str)) {
                if (SecondaryStore.getInstance().isEnabled()) {
                    return StringDecryptor.decryptString(new byte[]{}, 137);
                }
                return NativeDecoder.decodeString(new byte[]{}, 115);
            } else if (StringDecryptor.decryptString(new byte[]{}, 247).equals(str)) {
                return SecondaryStore.getInstance().getValue();
            } else {
                // An unrecognised segment gives null, which queryType returns unchanged and which
                // hasType and matchesType treat as false.
                return null;
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public void injectContext(Context context2) {
        this.context = context2;
    }

    /**
     * Returns whatever getType answered for the authority plus the given suffix, or null if there
     * is no context or resolver, or if the call throws.
     */
    public static String queryType(String str) {
        if (SdkContext.getContext() == null) {
            return null;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                return resolver.getType(Uri.parse(getAuthority() + str));
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * True only when the answered type equals one fixed constant; a null answer, a missing
     * resolver or any exception gives false.
     */
    public static boolean hasType(String str) {
        if (SdkContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String type = resolver.getType(Uri.parse(getAuthority() + str));
                if (StringDecryptor.decryptString(new byte[]{}, 215).equals(type)) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The URI is the authority, then the second argument, a separator constant and the first
     * argument, so callers pass the key first and the segment prefix second.
     */
    public static boolean matchesType(String str, String str2) {
        if (SdkContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String type = resolver.getType(Uri.parse(getAuthority() + str2 + NativeDecoder.decodeString(new byte[]{}, 211) + str));
                if (NativeDecoder.decodeString(new byte[]{}, 241).equals(type)) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean hasMainType() {
        return hasType(StringDecryptor.decryptString(new byte[]{}, 74));
    }

    /**
     * isSubscribed and matchesDefaultType differ only in the fixed prefix they hand to matchesType
     * as its second argument.
     */
    public static boolean isSubscribed(String str) {
        return matchesType(str, NativeDecoder.decodeString(new byte[]{}, 67));
    }

    public static boolean matchesDefaultType(String str) {
        return matchesType(str, NativeDecoder.decodeString(new byte[]{}, 89));
    }

    /**
     * ProviderConfig.authority plus a fixed suffix; every static helper appends its own path after
     * this prefix.
     */
    private static String getAuthority() {
        return ProviderConfig.authority + StringDecryptor.decryptString(new byte[]{}, 136);
    }

    /**
     * queryMainType and queryDefaultType differ only in the suffix they pass to queryType.
     */
    public static String queryMainType() {
        return queryType(StringDecryptor.decryptString(new byte[]{}, 160));
    }

    public static String queryDefaultType() {
        return queryType(StringDecryptor.decryptString(new byte[]{}, 105));
    }

    /**
     * Like hasMainType, this only compares the answered type with hasType's fixed constant, using
     * a different suffix.
     */
    public static boolean hasDefaultTypeMain() {
        return hasType(StringDecryptor.decryptString(new byte[]{}, 130));
    }
}
