/*
 * Specializes BaseAdLoader for one click flow, filling the inherited fields in its constructor.
 * buildResultCallback reports a deep-link event and tags the params. It then either starts a load
 * at once or returns a callback that binds a new loader and retries when it finishes.
 * createRequestResult decides, on item click, between opening an in-app page and sending the
 * attributes to the host executor. isTypeAllowed chooses between those two paths by asking the
 * host whether the type maps to 2.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.webpage.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.common.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.config.AdDetail;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.preload.callback.RequestResult;
import com.bytedance.sdk.openadsdk.core.preload.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController;
import com.bytedance.sdk.openadsdk.core.feedback.tracking.report.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class ExpressClickHandler extends BaseAdLoader {

    /**
     * adPageUrl is stored as requestId, which later serves as both report ids and as the
     * PageLauncher tag.
     */
    public ExpressClickHandler(
            final AdInfo3 adInfo,
            final Context context,
            final String adPageUrl,
            final ClickDialogController loader,
            final String id
    ) {
        this.adSlot = adInfo;
        this.context = context;
        this.requestId = adPageUrl;
        this.loader = loader;
        this.slotId = id;
    }

    @Override
    public boolean isTypeAllowed(final int type) {
        // False whenever no executor is set, which sends buildResultCallback down the direct-load
        // path.
        return executor != null &&
                AdEventReporter.getIntFromHost(executor, type) == 2;
    }

    @Override
    public ResultCallback buildResultCallback(
            final Map<String, Object> params
    ) {
        final int type = BaseAdLoader.readType(params);
        AdEventReporter.reportDeepLink(requestId, requestId, AdModelUtils.getExtras(adSlot), type);
        params.put(NativeDecoder.decodeString(new byte[]{}, 12), 2);
        if (adSlot != null && !TextUtils.isEmpty(adSlot.getUniqueKey())) {
            // The unique key is parsed as a double and cut to a long, so "12345" stores 12345L and
            // a non-numeric key throws NumberFormatException out of this method.
            params.put(StringDecryptor.decryptString(new byte[]{}, 35), Double.valueOf(adSlot.getUniqueKey()).longValue());
        }
        // The null return means no callback is pending, because the load has already started with
        // params.
        if (!isTypeAllowed(type)) {
            startLoad(params, true);
            return null;
        }

        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onFinish() {
                if (params == null) {
                    return;
                }
                AdEventReporter.reportProgress(0, type);
                // On finish it binds a fresh loader for the type and removes one key from params.
                // It falls back to startLoad only when attemptLoad returns false.
                loader.bindHandler(createLoader(type));
                params.remove(StringDecryptor.decryptString(new byte[]{}, 146));
                if (attemptLoad((AdDetail) null, (ResultCallback) null, (Map) params)) {
                    return;
                }
                startLoad(params, true);
            }

            @Override
            public void onResult(final boolean result) {
            }

        };
        AdEventReporter.attachMaterial(params, callback);
        return callback;

    }

    /**
     * Forwards the status with a request listener built from the ad slot and the inherited
     * shouldRetry flag.
     */
    @Override
    public void applyStatus(final boolean type, final int status) {
        AdEventReporter.reportFeedback(
                type,
                AdEventReporter
                        .buildRequestListener(adSlot, shouldRetry),
                status
        );
    }

    @Override
    public RequestResult createRequestResult(Map<String, Object> data, ParamMap<Object> attrs) {
        final int type = BaseAdLoader.readType(attrs);
        // The type is read once from attrs when the result is built, not at click time.
        return new RequestResult() {
            @Override
            public void onItemClick() {
                // When caching is off and the ad is not closeable, it opens an in-app page with
                // reporting on and stops there.
                if (!cacheEnabled &&
                        !adSlot.isCloseable()) {
                    PageLauncher launcher = new PageLauncher(
                            adSlot,
                            context,
                            requestId,
                            com.bytedance.sdk.openadsdk.core.device2.AdUtils2.getTypeCodeFromUrlInt(requestId)
                    );
                    launcher.setReportEnabled(true);
                    launcher.intercept(new HashMap());
                    return;
                }
                // Otherwise it reports the click dimensions, drops one key from attrs and sends
                // attrs to the host executor as a type 17 request that expects no result.
                AdEventReporter.reportDimensions(1, type);
                attrs.remove(StringDecryptor.decryptString(new byte[]{}, 91));
                executor.apply(
                        RequestBuilder
                                .create()
                                .type(17)
                                .resultType(Void.class)
                                .put(0, attrs)
                                .build()
                );
            }
        };
    }
}
