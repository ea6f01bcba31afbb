/*
 * Implements DownloadBridge mostly by delegation, sending permission, network, dialog and report
 * calls to helper classes and taking file deletion and settings from FileUtils and AdUtils. The
 * two download-record methods look up extra JSON for the model's id, walk three nested objects to
 * pick out an event, an extra string, an integer versionCode and a fallback appName, then pass
 * everything to a new AdEventSubmitter. The class holds no state, and outside code can get
 * instances only through create().
 */
package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.download.AdEventSubmitter;
import com.bytedance.sdk.openadsdk.core.preload.AdUtils;
import com.bytedance.sdk.openadsdk.core.download.tracking.report.ReportInfo;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.PermissionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdDownloadBridge implements DownloadBridge {
    /**
     * Private so callers go through create(); with no fields, every instance behaves the same.
     */
    private AdDownloadBridge() {
    }

    public static DownloadBridge create() {
        return new AdDownloadBridge();
    }

    @Override
    public boolean isAdEnabled() {
        // The bridge counts as enabled only once AdSdkManager reports initialization as finished.
        return AdSdkManager.getInstance().isInitialized();
    }

    @Override
    public void deleteFile(String path) {
        // Null or empty paths are ignored, so FileUtils.delete never gets a File built from
        // nothing.
        if (!TextUtils.isEmpty(path)) {
            FileUtils.delete(new File(path));
        }
    }

    @Override
    public void handleAdInfo(JSONObject obj, String url) {
        // A missing or non-object value under this key yields null, and the method then does
        // nothing.
        final JSONObject reportObj = obj.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 241));
        if (reportObj != null) {
            // Unsupported devices stop here, before parsing, so no click event is processed for
            // them.
            if (!DeviceUtils.isSupportedDevice()) return;

            // A parse failure or a response without adInfo also ends the call silently; only a
            // complete AdInfo3 reaches processAdClickEvent, together with the original url.
            final ReportInfo response = ReportInfo.parse(reportObj);
            if (response == null) return;
            final AdInfo3 info = response.adInfo;
            if (info == null) return;

            AdUtils.processAdClickEvent(url, info);
        }
    }

    @Override
    public boolean buildDownloadRecord(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task) {
        // Both arguments must be non-null; otherwise nothing is submitted and false is returned.
        if (model != null && task != null) {
            String appName = model.yq();
            final String downloadUrl = model.i();
            final String packageName = model.ei();
            final String savePath = model.f();
            final String fileName = task.g();

            final long downloadId = model.qv();
            final int status = task.uv();

            // These defaults survive when any level of the extra JSON is missing: versionCode 0,
            // with event and extra null.
            int versionCode = 0;
            String event = null;
            String extra = null;

            // Looks up extra JSON by the id from model.qv(); if extObject is null, all parsing
            // below is skipped.
            final JSONObject extObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(downloadId).uv();
            if (extObject != null) {
                final JSONObject extra2 = extObject.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 116));
                if (extra2 != null) {
                    event = extra2.optString(StringDecryptor.decryptString(new byte[] {}, 188));

                    final JSONObject extra3 = extra2.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 222));
                    if (extra3 != null) {
                        final JSONObject downlData = extra3.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 247));
                        if (downlData != null) {
                            // optInt falls back to 0 when the key is absent or the value is not
                            // numeric.
                            versionCode = downlData.optInt(NativeDecoder.decodeString(new byte[] {}, 68), 0);
                        }

                        extra = extra3.optString(StringDecryptor.decryptString(new byte[] {}, 240));
                        // The model's appName wins; the value from the extra JSON is used only
                        // when the model's is null or empty.
                        if (TextUtils.isEmpty(appName)) {
                            appName = extra3.optString(StringDecryptor.decryptString(new byte[] {}, 180));
                        }
                    }
                }
            }

            // The result of submit becomes the return value; this overload also passes status and
            // fileName taken from the task.
            return new AdEventSubmitter().submit(packageName, downloadUrl, savePath, status, appName, fileName, versionCode, event, extra);
        }

        return false;
    }

    @Override
    public JSONObject getConfig() {
        // Starts from the settings JSON from AdUtils and changes that object in place before
        // returning it.
        final JSONObject config = AdUtils.getSettingsJson();
        // Any failure while writing keys is swallowed, so callers still receive the config with
        // whatever changes already succeeded.
        try {
            // When SdkContext does not allow, one key is forced to 0.
            if (!SdkContext.getInstance().isAllowed()) {
                config.put(NativeDecoder.decodeString(new byte[] {}, 155), 0);
            }
            // The SDK ad version is written under a second key only when the checked key is absent
            // or not an int, so optInt returns the -1 default; a stored 3, for example, leaves
            // config unchanged.
            if (config.optInt(StringDecryptor.decryptString(new byte[] {}, 29), -1) == -1) {
                config.put(NativeDecoder.decodeString(new byte[] {}, 160), SdkContext.getInstance().getAdVersion());
            }
        } catch (Exception e) {
            // Silent
        }
        return config;
    }

    @Override
    public String getSettingsString(boolean isExternal) {
        // Returns the storage path from AdUtils, with isExternal choosing which path.
        return AdUtils.getStoragePath(isExternal);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionHelper.request(activity, permissions, callback);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return PermissionHelper.check(context, permission);
    }

    @Override
    public void reportEvent(int feedId, String url, Map<String, Object> jsonContent, ResultCallback callback) {
        NetworkHelper.sendEvent(feedId, url, jsonContent, callback);
    }

    @Override
    public void uploadData(String endpoint, byte[] data, String type, ResultCallback callback) {
        NetworkHelper.upload(endpoint, data, type, 0, callback);
    }

    @Override
    public AlertDialog showDialog(Activity activity, boolean style, DialogBuilder callback) {
        return DialogHelper.show(activity, style, callback);
    }

    @Override
    public void showDialogForContext(WeakReference<Context> contextRef, boolean style, DialogBuilder callback) {
        DialogHelper.show(contextRef, style, callback);
    }

    @Override
    public boolean checkUrl(String url) {
        return ReportHelper.containsMarker(url);
    }

    @Override
    public void submitEvent(AdRequest adRequest, boolean isTrue) {
        // Requests without a usable nested extra object are dropped before any task is built.
        if (!hasValidExtra(adRequest)) return;

        try {
            final ReportHelper.ReportTask reportTask = ReportHelper.ReportTask.create(adRequest, isTrue);
            // The task is queued on ThreadPool with the argument 5; exceptions from creating or
            // submitting it are swallowed, so callers never see them.
            ThreadPool.submit(reportTask, 5);
        } catch (Throwable tr) {
            // Silent
        }
    }

    @Override
    public boolean createDownloadRecord(com.ss.android.vf.vf.m.m model) {
        // Unlike buildDownloadRecord, no task is needed here: status and fileName are not passed,
        // and a null model returns true rather than false.
        if (model != null) {
            String appName = model.yq();
            final String downloadUrl = model.i();
            final String packageName = model.ei();
            final String savePath = model.f();
            final long downloadId = model.qv();
            int versionCode = 0;
            String event = null;
            String extra = null;

            // Same nested lookup as buildDownloadRecord, but each key comes from a different
            // decoder call and argument.
            final JSONObject extObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(downloadId).uv();
            if (extObject != null) {
                final JSONObject extra2 = extObject.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 137));
                if (extra2 != null) {
                    event = extra2.optString(StringDecryptor.decryptString(new byte[] {}, 248));

                    final JSONObject extra3 = extra2.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 202));
                    if (extra3 != null) {
                        final JSONObject downlData = extra3.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 49));
                        if (downlData != null) {
                            versionCode = downlData.optInt(StringDecryptor.decryptString(new byte[] {}, 152), 0);
                        }

                        extra = extra3.optString(NativeDecoder.decodeString(new byte[] {}, 200));
                        if (TextUtils.isEmpty(appName)) {
                            appName = extra3.optString(NativeDecoder.decodeString(new byte[] {}, 109));
                        }
                    }
                }
            }

            return new AdEventSubmitter().submit(packageName, downloadUrl, savePath, appName, versionCode, event, extra);
        }
        return true;
    }

    /**
     * True only when the request's extra JSON holds a non-empty string that itself parses as JSON
     * containing an object under a second key.
     */
    private boolean hasValidExtra(AdRequest adRequest) {
        if (adRequest == null) return false;

        final JSONObject mJson = adRequest.getExtraJson();
        if (mJson == null) return false;

        final String obj = mJson.optString(StringDecryptor.decryptString(new byte[] {}, 127));
        if (TextUtils.isEmpty(obj)) return false;

        // The string is parsed here, and malformed JSON returns false instead of throwing.
        try {
            final JSONObject _obj = new JSONObject(obj).optJSONObject(StringDecryptor.decryptString(new byte[] {}, 206));
            return _obj != null;
        } catch (Throwable tr) {
            return false;
        }
    }

    @Override
    public EventListener getEventListener() {
        // No listener is supplied, so callers always get null.
        return null;
    }

    @Override
    public boolean shouldInterceptDownload(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task) {
        // Always returns true for any model and task, null ones included.
        return true;
    }
}
