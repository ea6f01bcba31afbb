/*
 * Carries cache commands from one process to another by packing them into content URIs and sending
 * them through ContentResolver.getType, then unpacks them on the receiving side in getType. The
 * static notify methods build a URI from the package authority, a mode-dependent segment and an
 * action segment with query parameters, then pass it to the host's content resolver. The instance
 * getType splits the path and picks one of five actions by its third piece: refresh the task
 * manager, submit one parsed cache item, store a batch of payloads, remove by key, or do nothing.
 * The task manager and request config are loaded per component name and refilled on demand.
 */
package com.bytedance.sdk.component.cache.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.database.PackageAuthority;
import com.bytedance.sdk.component.ei.database.UriCodec;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.ComponentHolder;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.TaskManager;
import com.bytedance.sdk.component.cache.core.eventreport.CacheOperator;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class CacheClient {
    private String appId;
    /**
     * Both fields are filled in the constructor, and the getters refill them from ComponentManager
     * when they are null.
     */
    private RequestConfig appContext;
    private TaskManager taskManager;
    private Context context;

    /**
     * Loads the request config and task manager at once, so getController must give a non-null
     * holder for this name.
     */
    public CacheClient(String componentName) {
        this.appId = componentName;
        ComponentHolder hostComponent = ComponentManager.getController(componentName);
        appContext = hostComponent.getRequestConfig();
        taskManager = hostComponent.getTaskManager();
    }

    /**
     * Refetches from ComponentManager only while the cached value is null; after the first
     * non-null result it is kept for the life of this instance.
     */
    private TaskManager getTaskManager() {
        if (taskManager == null) {
            taskManager = ComponentManager.getController(appId).getTaskManager();
        }
        return taskManager;
    }

    private RequestConfig getAppContext() {
        if (appContext == null) {
            appContext = ComponentManager.getController(appId).getRequestConfig();
        }
        return appContext;
    }

    // Dispatches on the third path segment of the uri.
    public String getType(Uri uri) {
        getAppContext();
        TaskManager taskManager2 = getTaskManager();
        // Without a task manager no action can run, so the call is logged and ignored before the
        // URI is read.
        if (taskManager2 == null) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 37), getAppContext());
            return null;
        }
        // The path is split on a separator and split[2] is used next, so the path must yield at
        // least three pieces.
        String[] split = uri.getPath().split(NativeDecoder.decodeString(new byte[]{-59}, 173));
        char c = '\uffff';
        switch (split[2].hashCode()) {
            case -482705237:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 60))) {
                    c = 4;
                    break;
                }
                break;
            case -171493183:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 156))) {
                    c = 0;
                    break;
                }
                break;
            case 964299715:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 238))) {
                    c = 1;
                    break;
                }
                break;
            case 1025736635:
                if (split[2].equals(StringDecryptor.decryptString(new byte[0], 67))) {
                    c = 2;
                    break;
                }
                break;
            case 1131732929:
                if (split[2].equals(NativeDecoder.decodeString(new byte[0], 68))) {
                    c = 3;
                    break;
                }
                break;
        }
        // c selects the action: 0 refreshes the task manager, 1 only loads the config, 2 submits a
        // parsed item, 3 stores a batch, 4 removes by a query key.
        if (c != 0) {
            if (c == 1) {
                getAppContext();
            } else if (c == 2) {
                getAppContext();
                // The parameter goes to decode without an emptiness check, and nothing is
                // submitted when parse returns null.
                String queryParameter = uri.getQueryParameter(StringDecryptor.decryptString(new byte[0], 82));
                CacheItem parse = CachedResponse.parse(UriCodec.decode(queryParameter));
                if (parse != null) {
                    taskManager2.submit(parse);
                }
            } else if (c != 3) {
                if (c == 4) {
                    CacheOperator.getInstance(getAppContext()).remove(uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 51)));
                }
            } else {
                // Every failure in the batch path lands in the outer catch, so a malformed URI
                // drops the whole batch without a trace.
                try {
                    String queryParameter2 = uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 223));
                    // Boolean.valueOf gives false for a missing or non-"true" value, so an absent
                    // flag counts as false.
                    boolean booleanValue = Boolean.valueOf(uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 137))).booleanValue();
                    String queryParameter3 = uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 194));
                    String queryParameter4 = uri.getQueryParameter(NativeDecoder.decodeString(new byte[0], 118));
                    JSONObject jSONObject = null;
                    // A missing or invalid JSON parameter leaves the extra object null, and the
                    // batch is still stored.
                    try {
                        jSONObject = new JSONObject(UriCodec.decode(queryParameter4));
                    } catch (Exception e) {
                    }
                    // The batch value is decoded as a whole first, then split, then each piece is
                    // decoded again, mirroring the two encoding layers in notifyBatch.
                    String[] split2 = UriCodec.decode(queryParameter3).split(NativeDecoder.decodeString(new byte[0], 80));
                    if (split2.length > 0) {
                        ArrayList arrayList = new ArrayList();
                        int length = split2.length;
                        for (int i = 0; i < length; i++) {
                            String decode = UriCodec.decode(split2[i]);
                            // Empty pieces are dropped, so the list passed to put can be shorter
                            // than the number of pieces, or even empty.
                            if (!TextUtils.isEmpty(decode)) {
                                arrayList.add(decode);
                            }
                        }
                        CacheOperator.getInstance(getAppContext()).put(queryParameter2, arrayList, booleanValue, null, jSONObject);
                    }
                } catch (Throwable th) {
                }
            }
        } else {
            getAppContext();
            taskManager2.refresh();
        }
        return null;
    }

    /**
     * The four CRUD methods do nothing and return null or 0; all traffic goes through getType.
     */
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
     * The mode check calls equals on the constant, so a null mode simply selects the second
     * segment.
     */
    private static String buildAuthorityUri(RequestConfig ctx) {
        return PackageAuthority.getAuthority(ctx) + StringDecryptor.decryptString(new byte[0], 117) + (StringDecryptor.decryptString(new byte[0], 15).equals(ctx.getMode()) ? StringDecryptor.decryptString(new byte[0], 123) : StringDecryptor.decryptString(new byte[0], 59)) + NativeDecoder.decodeString(new byte[0], 230);
    }

    /**
     * Returns null when there is no context or the lookup throws, and each caller then skips
     * sending.
     */
    private static ContentResolver getContentResolver(RequestConfig ctx) {
        try {
            if (ctx.getContext() != null) {
                return ctx.getContext().getContentResolver();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * A null config ends the call at once, and failures during sending are swallowed.
     */
    public static void notifyClear(RequestConfig ctx) {
        if (ctx != null) {
            try {
                ContentResolver contentResolver = getContentResolver(ctx);
                if (contentResolver != null) {
                    contentResolver.getType(Uri.parse(buildAuthorityUri(ctx) + NativeDecoder.decodeString(new byte[0], 17)));
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void notifyBatch(String eventName, List<String> payloads, boolean newSession, RequestConfig ctx, JSONObject ext) {
        // Nothing is sent for an empty event name or an empty or null payload list.
        if (!(TextUtils.isEmpty(eventName) || payloads == null || payloads.isEmpty())) {
            try {
                StringBuilder sb = new StringBuilder();
                // Each payload is encoded and followed by a separator, then the joined text is
                // encoded again; for example two payloads give
                // encode(encode(p1)+sep+encode(p2)+sep).
                for (String next : payloads) {
                    sb.append(UriCodec.encode(next));
                    sb.append(StringDecryptor.decryptString(new byte[0], 63));
                }
                String encode = UriCodec.encode(sb.toString());
                // A null ext throws here and is swallowed by the catch, so no URI is sent.
                String encode2 = UriCodec.encode(ext.toString());
                String str2 = NativeDecoder.decodeString(new byte[0], 40) + eventName + StringDecryptor.decryptString(new byte[0], 81) + encode + NativeDecoder.decodeString(new byte[0], 55) + newSession + NativeDecoder.decodeString(new byte[0], 241) + encode2;
                ContentResolver contentResolver = getContentResolver(ctx);
                if (contentResolver != null) {
                    // getType is only a transport here; the return value is ignored.
                    contentResolver.getType(Uri.parse(buildAuthorityUri(ctx) + NativeDecoder.decodeString(new byte[0], 169) + str2));
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void notifyWrite(CacheItem item, RequestConfig ctx) {
        if (item != null) {
            try {
                ContentResolver contentResolver = getContentResolver(ctx);
                if (contentResolver != null) {
                    // The item value is encoded into the path itself, and any failure is logged
                    // with the config rather than thrown.
                    String encode = UriCodec.encode(item.getValue());
                    Uri parse = Uri.parse(buildAuthorityUri(ctx) + NativeDecoder.decodeString(new byte[0], 238) + encode);
                    contentResolver.getType(parse);
                }
            } catch (Throwable th) {
                Logger2.logError(NativeDecoder.decodeString(new byte[0], 209) + th.toString(), ctx);
            }
        }
    }

    public static void notifyKey(String code, RequestConfig ctx) {
        if (!TextUtils.isEmpty(code)) {
            try {
                ContentResolver contentResolver = getContentResolver(ctx);
                if (contentResolver != null) {
                    // The code is appended without URI encoding, so reserved characters in it
                    // reach Uri.parse unchanged.
                    Uri parse = Uri.parse(buildAuthorityUri(ctx) + StringDecryptor.decryptString(new byte[0], 17) + code);
                    contentResolver.getType(parse);
                }
            } catch (Throwable th) {
            }
        }
    }

    public void setContext(Context context2) {
        this.context = context2;
    }

    /**
     * Gives one tag when appId equals a fixed constant and the other tag for any other id,
     * including null.
     */
    public String getSourceTag() {
        return NativeDecoder.decodeString(new byte[0], 220).equals(this.appId) ? StringDecryptor.decryptString(new byte[0], 2) : NativeDecoder.decodeString(new byte[0], 181);
    }
}
