/*
 * Static glue between the app download library and a lazily created DownloadBridge, plus small
 * helpers for opening URIs, looking up tasks and dispatching events. initialize takes an
 * application context and may override downloadPath from bridge settings. It then calls
 * initDownloader, which registers adapters on the library's config entry for permissions, events,
 * dialogs, HTTP, URIs, config JSON and connections. Most adapters forward to the bridge from
 * obtainAdManager and do nothing, return false or return null when it is null. The state is shared
 * through static fields, and getDownloader runs initialize first, so callers need not order these
 * calls.
 */
package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.valueset.compat.VersionChecker;
import com.bytedance.sdk.openadsdk.compat.core.callback.ActionCallback;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.download.DownloadEventReporter;
import com.ss.android.socialbase.appdownloader.qv_2;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.qv.fb;
import com.ss.android.vf.vf.s.bz;
import com.ss.android.vf.vf.s.if_;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.tt;
import com.ss.android.vf.vf.vf_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadHelper {

    /**
     * Public and mutable; initialize passes its current value to getSettingsString, so it must be
     * set before the first successful initialize to have any effect.
     */
    public static boolean enabled = true;
    private static TTAdInteractionListener interactionListener;
    /**
     * Holds the boolean returned by initDownloader, so a failed setup stays false and the next
     * initialize call runs the whole setup again.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set once after a successful setup, and cleared again when the bridge has no event listener
     * so a later initialize call can retry.
     */
    private static final AtomicBoolean initRunning = new AtomicBoolean(false);
    /**
     * Volatile because it is written by initialize, setDownloadPath and the static initializer and
     * read from other threads. It stays null if the static lookup throws and nothing sets it
     * later.
     */
    public static volatile String downloadPath;
    /**
     * Null until initialize runs; getContext falls back to SdkContext while it is unset.
     */
    private static Context appContext;
    /**
     * Created once in the static block, but registered with the downloader only in initDownloader
     * and only when the build flavor check there passes.
     */
    private static final com.ss.android.vf.vf.m.vf.vf downloadListener;
    /**
     * Created lazily by addListener, so removeListener, getListenerMap and dispatchEvent must all
     * handle null.
     */
    private static Map<Integer, ListenerRegistry.Listener> listenerMap;
    /**
     * Public, so it can be assigned from outside; when it is null, obtainAdManager fills it on the
     * next access.
     */
    public static DownloadBridge adManager;

    static {
        try {
            // This runs before initialize can set appContext, so getContext resolves through
            // SdkContext here. Any Throwable, including a null directory, leaves downloadPath
            // null.
            downloadPath = PluginDirUtils.getExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        } catch (Throwable th) {
            // ignore
        }
        // Forwards only the string argument to onDownloadCompleted; the download info object is
        // ignored.
        downloadListener = new com.ss.android.vf.vf.m.vf.vf() {
            @Override
            public void vf(com.ss.android.socialbase.downloader.uv.m downloadInfo, String str) {
                AdDownloadHelper.onDownloadCompleted(str);
            }
        };
    }

    public static DownloadBridge getAdManager() {
        return obtainAdManager();
    }

    /**
     * Compares a decrypted constant with SdkVersion.buildFlavor; initDownloader uses the result to
     * choose which config entry to request.
     */
    private static boolean isMainProcess() {
        return StringDecryptor.decryptString(new byte[]{}, 6).equals(SdkVersion.buildFlavor);
    }

    /**
     * Prefers the application context saved by initialize; before that it returns whatever
     * SdkContext holds, which may be null.
     */
    private static Context getContext() {
        Context context = appContext;
        if (context == null) {
            return SdkContext.getContext();
        }
        return context;
    }

    /**
     * Each step in the lookup chain ends silently on empty or null. Only when the model and its
     * JSON both exist is the JSON handed to the bridge together with the original url.
     */
    private static void notifyDownloadInfo(String url) {
        if (TextUtils.isEmpty(url)) return;
        com.ss.android.s.vf.s.s model = com.ss.android.downloadlib.addownload.s.x.vf().vf(url);
        if (model == null) return;
        JSONObject info = model.uv();
        if (info == null) return;
        if (obtainAdManager() != null) {
            obtainAdManager().handleAdInfo(info, url);
        }
    }

    public static Map<Integer, ListenerRegistry.Listener> getListenerMap() {
        return listenerMap;
    }

    public static void onDownloadCompleted(String str) {
        notifyDownloadInfo(str);
    }

    /**
     * Lazy and unsynchronized. If AdDownloadBridge.create returns null, the field stays null and
     * creation is tried again on every later call.
     */
    private static DownloadBridge obtainAdManager() {
        if (adManager == null) {
            adManager = AdDownloadBridge.create();
        }
        return adManager;
    }

    /**
     * Returns the bridge's own config object, changed in place. When the first key reads 0, the
     * second key is forced to 0. An absent first key defaults to 1, so that config passes through
     * unchanged. A null bridge or any exception, including a null config, yields a fresh empty
     * JSONObject.
     */
    private static JSONObject buildConfigJson() {
        try {
            DownloadBridge controller = obtainAdManager();
            if (controller != null) {
                JSONObject config = controller.getConfig();
                if (config.optInt(StringDecryptor.decryptString(new byte[]{}, 170), 1) == 0) {
                    config.put(StringDecryptor.decryptString(new byte[]{}, 151), 0);
                }
                return config;
            }
        } catch (Exception ignored) {
        }
        return new JSONObject();
    }

    public static JSONObject buildEventJson(com.ss.android.vf.vf.cy.qv event) {
        return createEventJson(event);
    }

    public static JSONObject getConfigJson() {
        return buildConfigJson();
    }

    /**
     * Calls initialize on every access; after the first success that is only an atomic read, so
     * repeated calls are cheap.
     */
    public static com.ss.android.downloadlib.b getDownloader() {
        initialize(getContext());
        return com.ss.android.downloadlib.b.vf(getContext());
    }

    public static void setInteractionListener(TTAdInteractionListener listener) {
        interactionListener = listener;
    }

    public static TTAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Builds and commits the downloader configuration. It returns false without side effects on a
     * null context or null config entry, and true once the builder chain has run.
     */
    private static boolean initDownloader(Context context) {
        if (context == null) {
            return false;
        }
        // The application context is used for everything below, and an empty package name becomes
        // "" so the name concatenation further down never gets null.
        Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        vf_2 configEntry = null;
        boolean loaded = false;
        // In the main process a named config entry is requested first; if that throws, the default
        // entry below is used instead.
        if (isMainProcess()) {
            try {
                configEntry = com.ss.android.downloadlib.b.vf(applicationContext).vf(StringDecryptor.decryptString(new byte[]{}, 205));
                loaded = true;
            } catch (Throwable th) {
                // ignore
            }
        }
        if (!loaded) {
            configEntry = com.ss.android.downloadlib.b.vf(applicationContext).vf();
        }
        // Returning false here leaves initialized false, so initialize will rebuild everything on
        // its next call.
        if (configEntry == null) {
            return false;
        }
        // Holds SDK version name and code alongside two decoded strings, passed into the builder
        // chain below.
        com.ss.android.vf.vf.cy.vf eventConfig = new com.ss.android.vf.vf.cy.vf.vf_2()
                .s(NativeDecoder.decodeString(new byte[]{}, 43))
                .vf(NativeDecoder.decodeString(new byte[]{}, 29))
                .m(SdkVersion.versionName)
                .qv(String.valueOf(SdkVersion.versionCode))
                .vf();
        // Each vf call on the chain registers one adapter; the final no-argument vf call commits
        // the configuration. The adapters capture applicationContext or the outer static
        // accessors, not the caller's context.
        configEntry
                .vf(new PermissionRequester())
                .vf(new DownloadEventListener())
                .vf(new DialogProvider(applicationContext))
                .vf(new HttpRequestHandler())
                .vf(new com.ss.android.socialbase.appdownloader.m.uv() {
                    @Override
                    public Uri vf(int i, String str, String str2) {
                        // URI resolution is delegated to the DownloadUriProvider singleton for
                        // this context, passing both strings through.
                        return DownloadUriProvider.getInstance(context).getUri(str, str2);
                    }
                })
                .vf(new com.ss.android.socialbase.appdownloader.m.m() {
                    @Override
                    public Map<String, Object> vf(Object binder) {
                        // Returns null when the current SDK version code is not supported, so the
                        // library gets no map in that case.
                        if (!VersionChecker.isSupported(SdkVersion.versionCode)) {
                            return null;
                        }
                        return DownloadUriProvider.getInstance(context).convertToMap(binder);
                    }
                })
                .vf(new com.ss.android.vf.vf.s.n() {
                    @Override
                    public JSONObject vf() {
                        // Reads config through getConfigJson on each request rather than reusing a
                        // snapshot.
                        return getConfigJson();
                    }
                })
                .vf(new PermissionChecker())
                .vf(new com.ss.android.vf.vf.s.s() {
                    @Override
                    public boolean vf() {
                        // The library's enable check is false whenever no bridge exists.
                        if (getAdManager() != null) {
                            return getAdManager().isAdEnabled();
                        }
                        return false;
                    }
                })
                .vf(eventConfig)
                .vf(new tt() {
                    @Override
                    public byte[] vf(byte[] data, int offset) {
                        // Returns an empty array whatever the input.
                        return new byte[0];
                    }
                })
                .vf(packageName + NativeDecoder.decodeString(new byte[]{}, 230))
                .vf(createDownloaderBuilder(applicationContext, buildConfigJson()))
                .vf();
        com.ss.android.downloadlib.uv.vf.vf();
        // For every flavor but one, this sets a value of 1, registers downloadListener for
        // completion callbacks, and installs an intent handler that returns false for every
        // intent.
        if (!SdkVersion.buildFlavor.equals(StringDecryptor.decryptString(new byte[]{}, 65))) {
            com.ss.android.downloadlib.b.vf(applicationContext).qv().vf(1);
            com.ss.android.downloadlib.b.vf(applicationContext).vf(downloadListener);
            qv_2.fc().vf(new bj() {
                @Override
                public boolean vf(Intent intent) {
                    return false;
                }
            });
        }
        return true;
    }

    /**
     * Double-checked locking: the atomic read skips the lock once setup has succeeded, and the
     * second read inside the lock stops two threads from both running initDownloader. appContext
     * and downloadPath are set before initDownloader so its adapters see them.
     */
    public static void initialize(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        if (context == null) {
            return;
        }
        if (!initialized.get()) {
            synchronized (AdDownloadHelper.class) {
                if (!initialized.get()) {
                    appContext = context.getApplicationContext();
                    if (obtainAdManager() != null) {
                        String configuredPath = obtainAdManager().getSettingsString(enabled);
                        // An empty settings string keeps the existing downloadPath instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(configuredPath)) {
                            downloadPath = configuredPath;
                        }
                    }
                    initialized.set(initDownloader(appContext));
                }
            }
        }
        // compareAndSet lets only one caller claim this step. If the bridge or its event listener
        // is missing, the flag is released again.
        if (initialized.get() && initRunning.compareAndSet(false, true)) {
            if ((obtainAdManager() != null ? obtainAdManager().getEventListener() : null) == null) {
                initRunning.set(false);
            }
        }
    }

    /**
     * getDownloader initializes if needed, then the bridge is given the current downloadPath;
     * nothing happens on the bridge side when it is null.
     */
    public static void syncDownloadPath() {
        getDownloader().uv();
        if (obtainAdManager() != null) {
            obtainAdManager().deleteFile(downloadPath);
        }
    }

    /**
     * Null or empty paths are ignored, so the previous path remains.
     */
    public static void setDownloadPath(String newPath) {
        if (!TextUtils.isEmpty(newPath)) {
            downloadPath = newPath;
        }
    }

    public static boolean openUri(Context context, Uri uri, com.ss.android.vf.vf.m.m token, com.ss.android.vf.vf.m.s openUrl,
            com.ss.android.vf.vf.m.vf_2 listener, kk intentInterceptor) {
        // Goes through getDownloader, so the downloader is configured before the URI is handled;
        // the interceptor is passed along.
        return getDownloader().cy().vf(context, uri, token, openUrl, listener, intentInterceptor);
    }

    public static boolean openUriSimple(Context context, Uri uri, com.ss.android.vf.vf.m.m token, com.ss.android.vf.vf.m.s openUrl,
            com.ss.android.vf.vf.m.vf_2 listener) {
        // Same route as openUri but without an intent interceptor.
        return getDownloader().cy().vf(context, uri, token, openUrl, listener);
    }

    public static boolean isDownloadUri(Uri uri) {
        // Unlike the openUri helpers, this does not trigger initialize.
        return com.ss.android.downloadlib.s.b.vf(uri);
    }

    /**
     * A no-op when no listener was ever added.
     */
    public static void removeListener(int key) {
        Map<Integer, ListenerRegistry.Listener> map = listenerMap;
        if (map != null) {
            map.remove(Integer.valueOf(key));
        }
    }

    /**
     * Null listeners are ignored, and a repeated key replaces the earlier listener. The map holds
     * its Integer keys weakly.
     */
    public static void addListener(int key, ListenerRegistry.Listener listener) {
        if (listener == null) {
            return;
        }
        if (listenerMap == null) {
            listenerMap = Collections.synchronizedMap(new WeakHashMap<>());
        }
        listenerMap.put(Integer.valueOf(key), listener);
    }

    /**
     * Passes the event to every registered listener; returns true if at least one of them rejected it.
     */
    public static boolean dispatchEvent(String method, String action, JSONObject payload, Object extra) {
        boolean rejected = false;
        // Missing method, action or payload, or no registry at all, counts as nothing rejected.
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(action) || payload == null) {
            return false;
        }
        Map<Integer, ListenerRegistry.Listener> listeners = getListenerMap();
        if (listeners == null) {
            return false;
        }
        // Every listener is called even after one rejects; null values are skipped. Example:
        // results true, false, true give rejected = true.
        for (Map.Entry<Integer, ListenerRegistry.Listener> entry : listeners.entrySet()) {
            int key = entry.getKey();
            ListenerRegistry.Listener listener = entry.getValue();
            if (listener != null) {
                // The payload is serialized again for each listener, and each receives its own map
                // key as the first argument.
                boolean handled = listener.handle(key, payload.toString(), method, action, extra);
                if (!rejected && !handled) {
                    rejected = true;
                }
            }
        }
        return rejected;
    }

    /**
     * Copies fifteen event fields into a new object under fixed keys. A JSONException is logged
     * and whatever was put before it is still returned.
     */
    private static JSONObject createEventJson(com.ss.android.vf.vf.cy.qv event) {
        JSONObject result = new JSONObject();
        try {
            result.put(NativeDecoder.decodeString(new byte[]{}, 164), event.vf());
            result.put(StringDecryptor.decryptString(new byte[]{}, 204), event.s());
            result.put(NativeDecoder.decodeString(new byte[]{}, 82), event.m());
            result.put(NativeDecoder.decodeString(new byte[]{}, 113), event.qv());
            result.put(NativeDecoder.decodeString(new byte[]{}, 170), event.cy());
            result.put(StringDecryptor.decryptString(new byte[]{}, 229), event.x());
            result.put(StringDecryptor.decryptString(new byte[]{}, 51), event.uv());
            result.put(StringDecryptor.decryptString(new byte[]{}, 158), event.ei());
            result.put(StringDecryptor.decryptString(new byte[]{}, 175), event.v());
            result.put(NativeDecoder.decodeString(new byte[]{}, 215), event.fc());
            result.put(NativeDecoder.decodeString(new byte[]{}, 18), event.n());
            result.put(NativeDecoder.decodeString(new byte[]{}, 140), event.b());
            result.put(NativeDecoder.decodeString(new byte[]{}, 117), event.p());
            result.put(NativeDecoder.decodeString(new byte[]{}, 154), event.g());
            result.put(NativeDecoder.decodeString(new byte[]{}, 255), event.d());
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
        return result;
    }

    /**
     * Attaches a config provider that calls getConfigJson each time it is asked, and
     * ConnectionFactory for network access.
     */
    private static com.ss.android.socialbase.downloader.downloader.ei createDownloaderBuilder(Context context, JSONObject config) {
        return new com.ss.android.socialbase.downloader.downloader.ei(context)
                .vf(new fb() {
                    @Override
                    public JSONObject vf() {
                        return getConfigJson();
                    }
                })
                .vf(new ConnectionFactory());
    }

    /**
     * Compares downloadUrl with each task's b() value; a null context, empty url or empty task
     * list gives false, and null tasks are skipped.
     */
    public static boolean hasDownloadTask(Context context, String downloadUrl) {
        if (context == null || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        List<com.ss.android.socialbase.downloader.uv.m> list = qv_2.fc().s(context);
        if (list.isEmpty()) {
            return false;
        }
        for (com.ss.android.socialbase.downloader.uv.m task : list) {
            if (task != null && downloadUrl.equals(task.b())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only command 101 is handled. For any other value, the bundle gets a single message built
     * around the command number. An exception from any step stores its message instead of the
     * normal entries, while entries already put remain.
     */
    public static Bundle handleCommand(int taskId, int command, String url, String adId, String eventType, String extJson) {
        Bundle result = new Bundle();
        try {
            if (command == 101) {
                // The installed check decides both the action string reported below and which
                // bundle entry is written.
                boolean installed = AdUtils2.isAppInstalled(appContext, url);
                String action = installed ? StringDecryptor.decryptString(new byte[]{}, 175) : NativeDecoder.decodeString(new byte[]{}, 245);
                if (installed) {
                    com.ss.android.downloadlib.addownload.s.uv applicationItem = com.ss.android.downloadlib.uv.v.vf(url);
                    result.putString(StringDecryptor.decryptString(new byte[]{}, 249),
                            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 109)).append(applicationItem.vf()).toString());
                } else {
                    // For an app that is not installed, the boolean from qv_2.vf for this task id
                    // is appended to a message.
                    boolean cleaned = qv_2.vf(appContext, taskId);
                    result.putString(NativeDecoder.decodeString(new byte[]{}, 227),
                            NativeDecoder.decodeString(new byte[]{}, 137).concat(String.valueOf(cleaned)));
                }
                // Reported for both branches, then a final status entry is added.
                DownloadEventReporter.report(adId, eventType, extJson, action, url, StringDecryptor.decryptString(new byte[]{}, 77), null, null);
                result.putString(StringDecryptor.decryptString(new byte[]{}, 108), NativeDecoder.decodeString(new byte[]{}, 44));
            } else {
                result.putString(NativeDecoder.decodeString(new byte[]{}, 57),
                        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 196)).append(command)
                                .append(NativeDecoder.decodeString(new byte[]{}, 52)).toString());
            }
        } catch (Exception e) {
            result.putString(NativeDecoder.decodeString(new byte[]{}, 152), e.getMessage());
        }
        return result;
    }

    /**
     * The false flag and callback go to the library; the callback runs only if the library invokes
     * it and the callback is not null.
     */
    public static boolean requestInstall(Activity activity, ActionCallback callback) {
        return com.ss.android.downloadlib.addownload.vf.vf.vf().vf(activity, false, new com.ss.android.downloadlib.addownload.vf.vf.vf_2() {
            @Override
            public void vf() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Adapts library HTTP requests onto the bridge; when no bridge exists, the callback is never
     * invoked.
     */
    public static class HttpRequestHandler implements com.ss.android.vf.vf.s.v {
        private HttpRequestHandler() {
        }

        @Override
        public void vf(String method, String url, Map<String, Object> headers, bz callback) {
            int index;
            // Matches on the method's hash, then confirms with equals. If the hash matches but the
            // text does not, control falls into the next case's check and then into default.
            switch (method.hashCode()) {
                case 70454: if (method.equals(NativeDecoder.decodeString(new byte[]{}, 194))) { index = 0; break; }
                case 2461856: if (method.equals(StringDecryptor.decryptString(new byte[]{}, 74))) { index = 1; break; }
                default: index = -1; break;
            }
            // requestType is 1 only when index is 1; index 0 or -1 both give 0. Example: the
            // second constant gives index 1, so requestType stays 1.
            int requestType = 1;
            if (index == 0 || index != 1) {
                requestType = 0;
            }
            if (getAdManager() != null) {
                getAdManager().reportEvent(requestType, url, headers, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.vf(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (callback != null) {
                            callback.vf(error);
                        }
                    }
                });
            }
        }

        @Override
        public void vf(String url, byte[] body, String contentType, int timeout, bz callback) {
            if (getAdManager() != null) {
                // Forwards url, body and content type; success and failure reach the callback only
                // when it is not null.
                getAdManager().uploadData(url, body, contentType, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.vf(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (callback != null) {
                            callback.vf(error);
                        }
                    }
                });
            }
        }

    }

    /**
     * s handles and then reports an event to the bridge; vf only handles it.
     */
    public static class DownloadEventListener implements com.ss.android.vf.vf.s.uv {
        @Override
        public void s(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, false);
            reportEvent(event);
        }

        @Override
        public void vf(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, true);
        }

        private void handleEvent(com.ss.android.vf.vf.cy.qv event, boolean isClick) {
            if (getAdManager() == null) return;
            EventListener eventListener = getAdManager().getEventListener();
            if (eventListener == null || event == null) return;
            // Stops early when the event listener's filter is on and the bridge's checkUrl accepts
            // the event's string form.
            if (eventListener.isFilterEnabled() && getAdManager().checkUrl(event.toString())) return;
            if (isClick) {
                buildEventJson(event);
            } else {
                buildEventJson(event);
            }
        }

        /**
         * Builds an AdRequest from event fields; extra is kept only when it is a JSONObject,
         * otherwise null is set.
         */
        private void reportEvent(com.ss.android.vf.vf.cy.qv event) {
            if (event == null) return;
            Object extra = event.n();
            JSONObject extraJson = extra instanceof JSONObject ? (JSONObject) extra : null;
            AdRequest request = AdRequest.builder()
                    .setEventType(event.s())
                    .setEventId(event.ei())
                    .setExtra(extraJson)
                    .setTag(event.m());
            // The flag passed to submitEvent is true when event.s() equals either of two
            // constants.
            boolean isMediaEvent = NativeDecoder.decodeString(new byte[]{}, 197).equals(event.s())
                    || StringDecryptor.decryptString(new byte[]{}, 139).equals(event.s());
            if (getAdManager() != null) {
                getAdManager().submitEvent(request, isMediaEvent);
            }
        }
    }

    /**
     * Each check forwards the token (and task) to the bridge, answering false when none exists.
     */
    public static class PermissionChecker implements com.ss.android.vf.vf.s.fc {
        private PermissionChecker() {
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m token) {
            DownloadBridge manager = getAdManager();
            if (manager != null) {
                return manager.createDownloadRecord(token);
            }
            return false;
        }

        @Override
        public boolean s(com.ss.android.vf.vf.m.m token, com.ss.android.socialbase.downloader.uv.m task) {
            DownloadBridge manager = getAdManager();
            if (manager != null) {
                return manager.shouldInterceptDownload(token, task);
            }
            return false;
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m token, com.ss.android.socialbase.downloader.uv.m task) {
            DownloadBridge manager = getAdManager();
            if (manager != null) {
                return manager.buildDownloadRecord(token, task);
            }
            return false;
        }

    }

    /**
     * Permission requests go through the bridge; without a bridge the if_ callback is never
     * called. The result callback is empty.
     */
    public static class PermissionRequester implements com.ss.android.vf.vf.s.b {
        @Override
        public void vf(Activity activity, String[] permissions, if_ callback) {
            if (getAdManager() != null) {
                getAdManager().requestPermissions(activity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (callback != null) {
                            callback.vf();
                        }
                    }

                    @Override
                    public void onDenied(String message) {
                        if (callback != null) {
                            callback.vf(message);
                        }
                    }
                });
            }
        }

        @Override
        public void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public boolean vf(Context context, String permission) {
            if (getAdManager() != null) {
                return getAdManager().hasPermission(context, permission);
            }
            return false;
        }

    }

    /**
     * Keeps the context weakly, so holding this provider does not keep the context alive.
     */
    public static class DialogProvider implements com.ss.android.vf.vf.s.g {
        private final WeakReference<Context> contextRef;

        public DialogProvider(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public Dialog s(com.ss.android.vf.vf.cy.m config) {
            return showDialog(config);
        }

        /**
         * Shows only a short toast for a non-empty message; other arguments are ignored and any
         * exception is logged.
         */
        @Override
        public void vf(int which, Context context, com.ss.android.vf.vf.m.m token, String message, Drawable icon, int index) {
            try {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.n.qv(NativeDecoder.decodeString(new byte[]{}, 5),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 167)).append(e.getMessage()).toString());
            }
        }

        /**
         * When the config carries an Activity, the bridge's dialog is returned. Otherwise it is
         * shown through the weak context and null is returned. The bridge's boolean is true only
         * when config.b equals 1.
         */
        public AlertDialog showDialog(com.ss.android.vf.vf.cy.m config) {
            if (config == null) return null;
            if (getAdManager() == null) {
                return null;
            }
            Context activity = config.vf_4;
            if (activity != null && (activity instanceof Activity)) {
                return getAdManager().showDialog((Activity) config.vf_4, config.b == 1, buildDialogConfig(config));
            }
            getAdManager().showDialogForContext(this.contextRef, config.b == 1, buildDialogConfig(config));
            return null;
        }

        /**
         * Maps title, message, button texts and icon from config; each dialog event is forwarded
         * to config.ei when present, and negative-click exceptions are logged instead of
         * propagated.
         */
        private DialogBuilder buildDialogConfig(com.ss.android.vf.vf.cy.m config) {
            return DialogBuilder.create()
                    .setTitle(config.s)
                    .setMessage(config.m_3)
                    .setNegativeButtonText(config.cy)
                    .setPositiveButtonText(config.qv)
                    .setIcon(config.uv)
                    .setListener(new DialogListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            if (config.ei != null) {
                                config.ei.vf(dialog);
                            }
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                            if (config.ei != null) {
                                try {
                                    config.ei.s(dialog);
                                } catch (Exception e) {
                                    com.bytedance.sdk.component.utils.n.vf(e);
                                }
                            }
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (config.ei != null) {
                                config.ei.m(dialog);
                            }
                        }
                    });
        }

    }

    /**
     * Wraps HttpConnector results for the downloader, or returns null when no response comes back.
     */
    public static class ConnectionFactory implements com.ss.android.socialbase.downloader.v.b {
        @Override
        public com.ss.android.socialbase.downloader.v.v vf(int i, String url,
                List<com.ss.android.socialbase.downloader.uv.cy> list) throws IOException {
            HttpConnector.Response response = HttpConnector.connect(url, list);
            if (response != null) {
                return new com.ss.android.socialbase.downloader.v.v() {
                    @Override
                    public void m() {
                    }

                    @Override
                    public InputStream vf() {
                        return response.inputStream;
                    }

                    @Override
                    public String vf(String name) {
                        Map<String, String> map = response.headers;
                        if (map != null) {
                            // Returns null for unknown header names or when the header map is
                            // absent.
                            return map.get(name);
                        }
                        return null;
                    }

                    @Override
                    public void qv() {
                        try {
                            // Disconnect failures are swallowed so closing never throws to the
                            // downloader.
                            response.connection.disconnect();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public int s() {
                        return response.statusCode;
                    }
                };
            }
            return null;
        }
    }
}
