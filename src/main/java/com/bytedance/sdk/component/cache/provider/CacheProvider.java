/*
 * Plays the receiving and sending role for cache commands through a ContentDispatcher held by the
 * request config, not through Android's ContentResolver. The static notify methods build a URI
 * from the package authority plus an action segment and call getType on a shared dispatcher. The
 * instance getType splits the path and, by its third piece, refreshes the task manager, submits
 * one parsed cache item, stores a batch, removes by key, or does nothing. The task manager and
 * config are fetched lazily by component name, and the dispatcher is looked up once and then
 * cached statically.
 */
package com.bytedance.sdk.component.cache.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.database.PackageAuthority;
import com.bytedance.sdk.component.ei.database.UriCodec;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.ei.manager.ContentDispatcher;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.TaskManager;
import com.bytedance.sdk.component.cache.core.eventreport.CacheOperator;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class CacheProvider {
    /**
     * Shared by every instance and every config; once set, later configs passed to getResolver
     * reuse it.
     */
    public static ContentDispatcher resolver;
    private RequestConfig appContext;
    private String appKey;
    private TaskManager taskManager;

    /**
     * Only the key is stored; config and task manager are fetched on first use through the getters
     * below.
     */
    public CacheProvider(String componentName) {
        this.appKey = componentName;
    }

    private static String buildAuthorityUri(RequestConfig appContext) {
        return PackageAuthority.getAuthority(appContext) + NativeDecoder.decodeString(new byte[0], 138);
    }

    private TaskManager getTaskManager() {
        if (this.taskManager == null) {
            this.taskManager = ComponentManager.getController(this.appKey).getTaskManager();
        }
        return this.taskManager;
    }

    private RequestConfig getAppContext() {
        if (this.appContext == null) {
            this.appContext = ComponentManager.getController(this.appKey).getRequestConfig();
        }
        return this.appContext;
    }

    // Dispatches on the third path segment of the uri.
    public String getType(Uri uri) {
        getAppContext();
        TaskManager taskManager = getTaskManager();
        // A missing task manager ends the call with null and no log.
        if (taskManager == null) {
            return null;
        }
        // The path must split into at least three pieces, because split[2] chooses the action.
        String[] split = uri.getPath().split(StringDecryptor.decryptString(new byte[0], 187));
        char c = '\uffff';
        switch (split[2].hashCode()) {
            case -482705237:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 182))) {
                    c = 4;
                    break;
                }
                break;
            case -171493183:
                if (split[2].equals(NativeDecoder.decodeString(new byte[0], 134))) {
                    c = 0;
                    break;
                }
                break;
            case 964299715:
                if (split[2].equals(NativeDecoder.decodeString(new byte[0], 77))) {
                    c = 1;
                    break;
                }
                break;
            case 1025736635:
                if (split[2].equals(NativeDecoder.decodeString(new byte[0], 176))) {
                    c = 2;
                    break;
                }
                break;
            case 1131732929:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 183))) {
                    c = 3;
                    break;
                }
                break;
        }
        // c maps to the same five actions as the client: 0 refresh, 1 load config only, 2 submit
        // one item, 3 store a batch, 4 remove by key.
        if (c != 0) {
            if (c == 1) {
                getAppContext();
            } else if (c == 2) {
                getAppContext();
                String queryParameter = uri.getQueryParameter(StringDecryptor.decryptString(new byte[0], 25));
                // An empty or missing parameter is skipped before decoding, and a null parse
                // result is ignored.
                if (!TextUtils.isEmpty(queryParameter)) {
                    CacheItem parse = CachedResponse.parse(UriCodec.decode(queryParameter));
                    if (parse != null) {
                        getTaskManager().submit(parse);
                    }
                }
            } else if (c != 3) {
                if (c == 4) {
                    CacheOperator.getInstance(getAppContext()).remove(uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 162)));
                }
            } else {
                getAppContext();
                try {
                    String queryParameter2 = uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 53));
                    // A missing flag gives false via Boolean.valueOf.
                    boolean booleanValue = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decryptString(new byte[0], 201))).booleanValue();
                    // The joined value is decoded once, split on the separator, and each piece
                    // decoded again to undo the two encoding layers of notifyBatch.
                    String[] split2 = UriCodec.decode(uri.getQueryParameter(StringDecryptor.decryptString(new byte[0], 226))).split(StringDecryptor.decryptString(new byte[0], 98));
                    if (split2.length > 0) {
                        ArrayList arrayList = new ArrayList();
                        int length = split2.length;
                        for (int i = 0; i < length; i++) {
                            String decode = UriCodec.decode(split2[i]);
                            if (!TextUtils.isEmpty(decode)) {
                                arrayList.add(decode);
                            }
                        }
                        // This side carries no extra JSON in the URI, so an empty object is passed
                        // in its place.
                        CacheOperator.getInstance(getAppContext()).put(queryParameter2, arrayList, booleanValue, null, new JSONObject());
                    }
                } catch (Throwable th) {
                }
            }
        } else {
            getAppContext();
            taskManager.refresh();
        }
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    /**
     * Sends a bare action URI and ignores the result; a null config or missing dispatcher means
     * nothing is sent.
     */
    public static void notifyClear(RequestConfig appContext2) {
        if (appContext2 != null) {
            try {
                ContentDispatcher resolver2 = getResolver(appContext2);
                if (resolver2 != null) {
                    resolver2.getType(Uri.parse(buildAuthorityUri(appContext2) + NativeDecoder.decodeString(new byte[0], 54)));
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Retries the lookup on each call while the cache is null, because an exception leaves the
     * field unset.
     */
    public static ContentDispatcher getResolver(RequestConfig appContext2) {
        try {
            if (resolver == null) {
                resolver = appContext2.getDispatcherHolder().getDispatcher();
            }
        } catch (Exception e) {
        }
        return resolver;
    }

    public static void notifyWrite(CacheItem cacheItem, RequestConfig appContext2) {
        if (cacheItem != null && appContext2 != null) {
            try {
                ContentDispatcher resolver2 = getResolver(appContext2);
                if (resolver2 != null) {
                    // The item value is encoded into the path, and any failure is logged with the
                    // config.
                    String encode = UriCodec.encode(cacheItem.getValue());
                    Uri parse = Uri.parse(buildAuthorityUri(appContext2) + NativeDecoder.decodeString(new byte[0], 191) + encode);
                    resolver2.getType(parse);
                }
            } catch (Throwable th) {
                Logger2.logError(NativeDecoder.decodeString(new byte[0], 223) + th.toString(), appContext2);
            }
        }
    }

    /**
     * The event name is not checked, so a null name is concatenated as the text "null"; the list
     * must be non-empty and the config non-null.
     */
    public static void notifyBatch(String str, List<String> list, boolean z, RequestConfig appContext2) {
        if (list != null && !list.isEmpty() && appContext2 != null) {
            try {
                StringBuilder sb = new StringBuilder();
                for (String next : list) {
                    // Each entry is encoded and followed by a separator before the whole string is
                    // encoded again.
                    sb.append(UriCodec.encode(next));
                    sb.append(NativeDecoder.decodeString(new byte[0], 104));
                }
                String encode = UriCodec.encode(sb.toString());
                String str2 = NativeDecoder.decodeString(new byte[0], 131) + str + NativeDecoder.decodeString(new byte[0], 73) + encode + NativeDecoder.decodeString(new byte[0], 69) + z;
                ContentDispatcher resolver2 = getResolver(appContext2);
                if (resolver2 != null) {
                    Uri parse = Uri.parse(buildAuthorityUri(appContext2) + NativeDecoder.decodeString(new byte[0], 117) + str2);
                    resolver2.getType(parse);
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void notifyKey(String str, RequestConfig appContext2) {
        if (!TextUtils.isEmpty(str) && appContext2 != null) {
            try {
                ContentDispatcher resolver2 = getResolver(appContext2);
                if (resolver2 != null) {
                    // The key is appended unencoded after the action segment.
                    Uri parse = Uri.parse(buildAuthorityUri(appContext2) + StringDecryptor.decryptString(new byte[0], 225) + str);
                    resolver2.getType(parse);
                }
            } catch (Throwable th) {
            }
        }
    }
}
