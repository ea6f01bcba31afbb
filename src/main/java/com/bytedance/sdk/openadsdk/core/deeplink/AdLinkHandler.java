/*
 * Sends an ad's download info as a request and turns the JSON reply into reported events and
 * listener callbacks. runWithDelay starts it all: it shows a toast with the package name on a pool
 * thread, calls loadRequest, and posts the done listener to the main handler after 500 ms whatever
 * the request does. A usable reply body goes through handleJsonResponse to dispatchResult, while
 * an error, failed or empty response goes to reportFailure and then requestOnce. The static
 * methods forward to private members so that other code can reach them.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastHelper;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdItemInfo;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdLinkHandler {
    private final AdInfo3 adSession;
    private final Context context;
    /**
     * Starts true and is never set back, so across the handler's whole life at most one retry
     * request is sent, even if runWithDelay is called again.
     */
    private final AtomicBoolean pending = new AtomicBoolean(true);
    private String slotId;
    private LinkStateListener stateListener;

    public interface LinkDoneListener {
        void onDone();
    }

    public interface LinkStateListener {
        void onClosed();

        void onResult(String str, boolean z);
    }

    public AdLinkHandler(AdInfo3 session, Context ctx) {
        this.adSession = session;
        this.context = ctx;
    }

    public static void notifyFailure(AdLinkHandler handler) {
        handler.reportFailure();
    }

    public static Context getContext(AdLinkHandler handler) {
        return handler.context;
    }

    public static void retryOnce(AdLinkHandler handler, AdItemInfo adItemInfo) {
        handler.requestOnce(adItemInfo);
    }

    public static void deliverResponse(AdLinkHandler handler, JSONObject json) {
        handler.handleJsonResponse(json);
    }

    public AdLinkHandler setSlotId(String slot) {
        this.slotId = slot;
        return this;
    }

    // Only the first failure triggers a second request
    private void requestOnce(final AdItemInfo adItemInfo) {
        // getAndSet reads and clears the flag in one atomic step, so two failing callbacks cannot
        // both start a retry.
        if (!this.pending.getAndSet(false)) {
            return;
        }
        loadRequest(adItemInfo);
    }

    private void reportFailure() {
        // Reports the failure without retrying; callers that want a retry follow this with
        // requestOnce.
        AdEventReporter2.sendIntValueEvent(this.adSession, this.slotId, 4);
        if (this.stateListener != null) {
            this.stateListener.onResult(NativeDecoder.decode(new byte[]{}, 105), false);
        }
    }

    private void dispatchResult(JSONObject root) {
        // A missing flag reads as false and a missing action as an empty string, so an incomplete
        // reply counts as not valid.
        boolean valid = root.optBoolean(NativeDecoder.decode(new byte[]{}, 211));
        String closeAction = root.optString(NativeDecoder.decode(new byte[]{}, 70));
        // Value 1 or 2 is sent only for a valid reply whose action matches one of two strings, and
        // 3 for any reply that is not valid; a valid reply with any other action sends no event.
        if (valid && StringDecryptor.decrypt(new byte[]{}, 69).equals(closeAction)) {
            AdEventReporter2.sendIntValueEvent(this.adSession, this.slotId, 1);
        } else if (valid && StringDecryptor.decrypt(new byte[]{}, 134).equals(closeAction)) {
            AdEventReporter2.sendIntValueEvent(this.adSession, this.slotId, 2);
        } else if (!valid) {
            AdEventReporter2.sendIntValueEvent(this.adSession, this.slotId, 3);
        }
        if (this.stateListener != null) {
            // Only a valid reply with this one action gets onClosed; every other reply, valid or
            // not, goes to onResult with its action and flag.
            if (valid && NativeDecoder.decode(new byte[]{}, 214).equals(closeAction)) {
                this.stateListener.onClosed();
            } else {
                this.stateListener.onResult(closeAction, valid);
            }
        }
    }

    private void handleJsonResponse(JSONObject json) {
        try {
            // A reply without this key is dropped, with no event and no callback.
            if (json.has(NativeDecoder.decode(new byte[]{}, 101))) {
                dispatchResult(json);
            }
        } catch (Throwable e) {
            // Exceptions from the state listener's own callbacks also land here, so the listener
            // can hear of one reply twice.
            reportFailure();
        }
    }

    public void setStateListener(LinkStateListener listener) {
        this.stateListener = listener;
    }

    public int runWithDelay(final LinkDoneListener listener) {
        // With a null session both calls below return at once, yet the done listener still fires
        // after 500 ms.
        AdItemInfo adItemInfo = this.adSession != null ? this.adSession.getDownloadInfo() : null;
        openLinkAsync(adItemInfo);
        loadRequest(adItemInfo);
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDone();
                }
            }
        }, 500L);
        return 1;
    }

    private void openLinkAsync(final AdItemInfo adItemInfo) {
        // No toast is shown when the info is null or its package name is empty.
        if (adItemInfo != null && !TextUtils.isEmpty(adItemInfo.getPackageName())) {
            final String packageName = adItemInfo.getPackageName();
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToastHelper.showToast(AdLinkHandler.this.context.getApplicationContext(), packageName, 0, 17, 0, 0);
                    } catch (Throwable t) {
                        Logger2.logThrowable(t);
                    }
                }
            });
        }
    }

    private void loadRequest(final AdItemInfo adItemInfo) {
        if (adItemInfo == null) {
            // A null info sends nothing and reports no failure.
            return;
        }
        try {
            JSONObject simpleJson = adItemInfo.toSimpleJson();
            SdkContext.getInstance().sendRequest(simpleJson, new AdDataProvider.ResponseCallback<HttpResponse>() {
                @Override
                public void onSuccess(HttpResponse response) {
                    JSONObject obj;
                    if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                        try {
                            obj = new JSONObject(response.getBody());
                            AdLinkHandler.this.handleJsonResponse(obj);
                            return;
                        } catch (Throwable e) {
                            // A body that is not valid JSON ends here with no failure event and no
                            // retry, unlike a null, unsuccessful or empty response, which falls
                            // through to the lines below.
                            return;
                        }
                    }
                    AdLinkHandler.this.reportFailure();
                    AdLinkHandler.this.requestOnce(adItemInfo);
                }

                @Override
                public void onError(int code, String msg) {
                    AdLinkHandler.this.reportFailure();
                    AdLinkHandler.this.requestOnce(adItemInfo);
                }
            });
        } catch (Throwable e) {
            // An exception while building or sending the request is only logged; the listener
            // hears nothing.
            Logger2.logThrowable(e);
        }
    }

    public static boolean checkAdAllowed(AdInfo3 adSession, boolean extraCondition) {
        AdItemInfo downloadInfo = adSession != null ? adSession.getDownloadInfo() : null;
        // False when the session or its download info is null; otherwise isReadyToShow decides.
        return downloadInfo != null && downloadInfo.isReadyToShow(extraCondition);
    }
}
