package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.PermissionCallback;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface DownloadBridge {
    boolean isAdEnabled();

    void deleteFile(String path);

    void handleAdInfo(JSONObject obj, String url);

    boolean buildDownloadRecord(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task);

    JSONObject getConfig();

    String getSettingsString(boolean isExternal);

    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    boolean hasPermission(Context context, String permission);

    void reportEvent(int type, String url, Map<String, Object> content, ResultCallback callback);

    void uploadData(String endpoint, byte[] data, String type, ResultCallback callback);

    AlertDialog showDialog(Activity activity, boolean style, DialogBuilder builder);

    void showDialogForContext(WeakReference<Context> contextRef, boolean style, DialogBuilder builder);

    boolean checkUrl(String url);

    void submitEvent(AdRequest adRequest, boolean isMediaEvent);

    boolean createDownloadRecord(com.ss.android.vf.vf.m.m model);

    EventListener getEventListener();

    boolean shouldInterceptDownload(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task);
}
