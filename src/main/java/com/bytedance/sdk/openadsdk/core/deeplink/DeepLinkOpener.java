/*
 * Decides whether an ad's material can be opened through a deep link and, when it can, fetches the
 * link and launches it. openAd picks a path from the material's status: status 1 is allowed only
 * in direct-open mode, and status 2 goes through resolveDeepLink, which either fetches
 * asynchronously via fetchDeepLink or falls back to requestLink. Both fetches show a toast on a
 * pool thread and ask SdkContext for the link. The reply callback then calls openDeepLink, which
 * starts an activity for the link URI and records the outcome in the material's width. The static
 * accessors expose private state to DeepLinkOpener$1.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastHelper;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DeepLinkOpener {

    private final AdInfo3 adSession;

    private final Context context;
    /**
     * Taken from the session on the first openAd call and kept afterwards, so a later change of
     * the session's video ad is not seen.
     */
    private MaterialInfo adModel;
    private boolean directOpen;
    private String packageName;
    private int actionType;
    /**
     * Assigned by the pool task in showToast and cancelled from reply callbacks, so it always
     * refers to the most recently shown toast.
     */
    private Toast toast;
    /**
     * Shared by all instances; volatile so a change made on one thread is seen by others.
     */
    private static volatile boolean enabled;

    public DeepLinkOpener(
            AdInfo3 adInfo3,
            Context context) {
        this.adSession = adInfo3;
        this.context = context;
    }

    public static Context getContext(DeepLinkOpener opener) {
        return opener.context;
    }

    public static String getPackageName(DeepLinkOpener opener) {
        return opener.packageName;
    }

    public static boolean isDirectOpen(DeepLinkOpener opener) {
        return opener.directOpen;
    }

    public static AdInfo3 getAdSession(DeepLinkOpener opener) {
        return opener.adSession;
    }

    public static Toast getToast(DeepLinkOpener opener) {
        return opener.toast;
    }

    public static Toast setToast(DeepLinkOpener opener, Toast toast) {
        opener.toast = toast;
        return toast;
    }

    public DeepLinkOpener setDirectOpen(boolean z) {
        this.directOpen = z;
        return this;
    }

    // 0: cannot open, 1: fall back to a plain link request, 2: resolving asynchronously
    private int resolveDeepLink(DeepLinkListener listener) {
        if (adSession == null) {
            return 0;
        }
        MaterialInfo ad = adSession.getVideoAd();
        if (ad == null) {
            return 0;
        }
        int w = ad.getHeight();
        // For example, a material whose getHeight returns 0 yields 1 even with an empty MD5,
        // because this check runs before the probe and MD5 checks.
        if (w != 1) {
            return 1;
        }
        PackageProbe searcher = PackageProbe.getInstance();
        if (!searcher.isAvailable()) {
            return 1;
        }
        if (TextUtils.isEmpty(ad.getMd5())) {
            return 0;
        }
        // The fetch returns at once; 2 tells openAd that the listener will hear the outcome later.
        fetchDeepLink(listener, ad);
        return 2;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public DeepLinkOpener setPackageName(String pkg) {
        this.packageName = pkg;
        return this;
    }

    public DeepLinkOpener setActionType(int type) {
        this.actionType = type;
        return this;
    }

    public boolean openAd(DeepLinkOpener.DeepLinkListener linkCallback) {
        if (adModel == null) {
            adModel = adSession != null ? adSession.getVideoAd() : null;
        }
        if (adModel == null) {
            return false;
        }
        MaterialInfo model = adModel;
        int status = model.getStatus();
        // Any status other than 1 or 2 returns false.
        if (status != 1) {
            if (status != 2) {
                return false;
            }
            DeepLinkOpener.DeepLinkListener cb = linkCallback;
            int res = resolveDeepLink(cb);
            if (res == 0) {
                return false;
            }
            if (res == 2) {
                return true;
            }
            MaterialInfo model2 = adModel;
            String name = model2.getName();
            // After a fallback result of 1, the link request is made only when the material has a
            // non-empty name.
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            MaterialInfo model3 = adModel;
            // The 2000 is the timeout passed to SdkContext; fetchDeepLink uses the same timeout
            // with the int argument 1 instead of 2.
            requestLink(cb, model3, 2000);
            return true;
        } else if (!directOpen) {
            return false;
        }
        // In direct-open mode, an empty path returns true without any request; otherwise true only
        // if an async fetch started, so a fallback result of 1 gives false here.
        return TextUtils.isEmpty(adModel.getPath()) || resolveDeepLink(linkCallback) == 2;
    }

    private void showToast() {
        // The caller returns before the new toast exists; any earlier toast is cancelled first so
        // only one stays on screen.
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (DeepLinkOpener.this.toast != null) {
                        DeepLinkOpener.this.toast.cancel();
                    }
                    DeepLinkOpener.this.toast = ToastHelper.makeToast(DeepLinkOpener.this.context, StringDecryptor.decrypt(new byte[]{}, 126), 1, 17, 0, 0);
                    DeepLinkOpener.this.toast.show();
                }
                catch (Throwable throwable) {
                    Logger2.logMessage(NativeDecoder.decode(new byte[]{}, 123) + throwable.getMessage());
                }
            }
        });
    }

    private void fetchDeepLink(final DeepLinkOpener.DeepLinkListener linkCallback, final MaterialInfo materialInfo) {
        showToast();
        // this.toast is read right after showToast queues its task, so the callback may get the
        // previous toast or null; the same listener is passed both as base listener and as result
        // listener.
        DeepLinkOpener$1 callback = new DeepLinkOpener$1(this, linkCallback, materialInfo, this.toast, linkCallback);
        // The session is used without a null check; this is safe only because resolveDeepLink
        // already returned 0 for a null session.
        SdkContext.getInstance().requestDeepLink(materialInfo, this.adSession.getSourceText(), this.adSession.getSlotName(), callback, 1, 2000L);
    }

    private void requestLink(DeepLinkOpener.DeepLinkListener linkCallback, MaterialInfo materialInfo, long timeout) {
        showToast();
        // A plain DeepLinkCallback opens the returned link directly, without going through
        // PackageProbe.
        DeepLinkOpener.DeepLinkCallback callback = new DeepLinkOpener.DeepLinkCallback(linkCallback, materialInfo, this.toast);
        SdkContext.getInstance().requestDeepLink(materialInfo, this.adSession.getSourceText(), this.adSession.getSlotName(), callback, 2, timeout);
    }

    public static void launchDeepLink(DeepLinkOpener opener, String url, MaterialInfo model, DeepLinkOpener.DeepLinkListener listener) {
        opener.openDeepLink(url, model, listener);
    }

    private void openDeepLink(final String link, final MaterialInfo materialInfo, final DeepLinkOpener.DeepLinkListener linkCallback) {
        final String target;
        // Any fetch toast still showing is removed before the other app is opened.
        Toast toast2 = this.toast;
        if (toast2 != null) {
            toast2.cancel();
        }
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(NativeDecoder.decode(new byte[]{}, 14));
        intent.setData(uri);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a Context
        // that is not an Activity.
        intent.addFlags(268435456);
        // The event target is the package name when the session uses a custom tag, otherwise the
        // string for actionType.
        if (AdUtils.useCustomTag(this.adSession)) {
            target = this.packageName;
        } else {
            target = AdUtils2.getAdTypeString(this.actionType);
        }
        IntentUtils.startActivity(this.context, intent, new IntentUtils.IntentCallback() {

            @Override
            public void onSuccess() {
                // Width records the last attempt: 1 after a successful start, 0 after a failure
                // here or in DeepLinkCallback.onError.
                materialInfo.setWidth(1);
                // Three reports go out before the listener is told, one carrying a one-entry
                // parameter map.
                AdEventReporter2.sendErrorEvent(DeepLinkOpener.this.adSession, target, NativeDecoder.decode(new byte[]{}, 207), (Throwable) null);
                Map<String, Object> commonParams = new HashMap<>();
                commonParams.put(StringDecryptor.decrypt(new byte[]{}, 206), NativeDecoder.decode(new byte[]{}, 181));
                AdEventReporter2.sendWithCommonParams(DeepLinkOpener.this.adSession, target, StringDecryptor.decrypt(new byte[]{}, 21), commonParams);
                EventReporter.getInstance().reportAsync(DeepLinkOpener.this.adSession, target, false);
                DeepLinkListener listener = linkCallback;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable th) {
                materialInfo.setWidth(0);
                DeepLinkListener listener = linkCallback;
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }, TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, 85), NativeDecoder.decode(new byte[]{}, 216)));
    }

    public interface DeepLinkListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * An inner class, so its onSuccess can open the link through the enclosing opener; it keeps
     * the listener, material and toast given at construction.
     */
    public class DeepLinkCallback implements AdDataProvider.ResponseCallback<JSONObject> {
        private final DeepLinkListener listener;
        private final Toast toast;
        private final MaterialInfo adModel;

        public DeepLinkCallback(
                DeepLinkListener listener,
                MaterialInfo ad,
                Toast toast) {
            this.listener = listener;
            this.adModel = ad;
            this.toast = toast;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger2.logTagged(StringDecryptor.decrypt(new byte[]{}, 204), NativeDecoder.decode(new byte[]{}, 118) + errorCode + NativeDecoder.decode(new byte[]{}, 232) + errorMsg);
            // The same failure path runs when onSuccess finds no link in the reply.
            adModel.setWidth(0);
            if (toast != null) {
                toast.cancel();
            }
            if (listener != null) {
                listener.onFailure();
            }
        }

        @Override
        public void onSuccess(JSONObject jSONObject) {
            // A missing field reads as an empty string and so fails through onError.
            String deepLink = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 22));
            if (!TextUtils.isEmpty(deepLink)) {
                DeepLinkOpener.launchDeepLink(DeepLinkOpener.this, deepLink, adModel, listener);
            }
            else {
                onError(605, StringDecryptor.decrypt(new byte[]{}, 117));
            }
        }
    }

}
