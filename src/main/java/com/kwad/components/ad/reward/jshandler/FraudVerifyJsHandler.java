/*
 * Receives fraud-check results reported by the web page and parses them into a FraudVerifyData
 * model. It then writes a status code and the reported code onto the RewardPresenter held through
 * a weak reference. The weak reference lets the presenter be collected while the handler is still
 * registered. Parse or write failures are logged and otherwise ignored, and nothing is sent back
 * through the responder.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 前端上报有关校验的信息
 */
public final class FraudVerifyJsHandler implements ResultHandler {

    private WeakReference<RewardPresenter> pageRef;

    public FraudVerifyJsHandler(WeakReference<RewardPresenter> pageRef) {
        this.pageRef = pageRef;
    }

    @KsJson
    public static class FraudVerifyData extends BaseResponseModel {
        public RewardFraudVerifyRespInfo.FraudDataInfo fraudInfo;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 56);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        RewardPresenter presenter = null;
        if (pageRef != null) {
            presenter = pageRef.get();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            FraudVerifyData data = new FraudVerifyData();
            data.parseJson(jsonObject);
            // The status is 3 when the reported info says fraud and 2 otherwise. For example, a
            // payload whose fraudInfo reports isFraud true sets fraudStatus to 3.
            presenter.fraudStatus = data.fraudInfo.isFraud() ? 3 : 2;
            presenter.fraudCode = data.fraudInfo.getCode();
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }
}
