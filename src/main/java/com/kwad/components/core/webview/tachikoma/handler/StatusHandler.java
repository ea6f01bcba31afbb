/*
 * Keeps the web side in step with an ad's status. A request is answered with the full AdStatusInfo
 * of the template given at construction. As an Observer, the handler also forwards each non-null
 * AdStatusInfo it is notified with. Both paths send through sendResult.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.result.ResultCallback;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听状态变化
 */
public final class StatusHandler extends BaseHandler implements Observer {
    private AdTemplate mAdTemplate;

    public StatusHandler(AdTemplate adTemplate) {
        this.mAdTemplate = adTemplate;
    }

    @Override
    public final void handle(final String data, @NonNull final ResultCallback callback) {
        super.handle(data, callback);

        // 全量返回
        sendResult(mAdTemplate.mAdStatusInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 123);
    }

    @Override
    public final void update(Observable o, Object arg) {
        // The argument is cast without a type check, so the observable must pass an AdStatusInfo
        // or null; null is dropped below.
        AdStatusInfo info = (AdStatusInfo) arg;
        if (info == null) {
            return;
        }

        sendResult(info);
    }
}
