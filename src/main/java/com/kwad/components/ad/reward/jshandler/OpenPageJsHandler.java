/*
 * Handles a web request to open a page. The JSON parameters are parsed into OpenPageData, and its
 * useNativePresenter flag chooses between finishing playback through RewardPlayController and
 * launching the ad's web page activity. The context, ad template and presenter are captured at
 * construction and cleared in onDestroy. If parsing fails, the error is logged and nothing is
 * opened; the responder is never answered.
 */
package com.kwad.components.ad.reward.jshandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardPlayController;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONObject;

/**
 * 前端上报打开新页面的信息
 */
public final class OpenPageJsHandler implements ResultHandler {

    @KsJson
    public static class OpenPageData extends BaseResponseModel {
        public boolean useNativePresenter;
    }

    private Context mContext;
    private AdTemplate mAdTemplate;
    private RewardPresenter presenterHost;

    /**
     * The presenter must be non-null, because its ad template is read here.
     */
    public OpenPageJsHandler(Context context, RewardPresenter diySdkClientHost) {
        this.mContext = context;
        this.mAdTemplate = diySdkClientHost.mAdTemplate;
        this.presenterHost = diySdkClientHost;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            OpenPageData data = new OpenPageData();
            data.parseJson(jsonObject);
            openPage(data);
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decode(new byte[]{}, 237);
    }

    @Override
    public final void onDestroy() {
        presenterHost = null;
        mContext = null;
        mAdTemplate = null;
    }

    /**
     * When useNativePresenter is true, playback is finished on the stored presenter; when it is
     * false, the web page activity is launched with the stored context and ad template.
     */
    private void openPage(OpenPageData data) {
        if (data.useNativePresenter) {
            RewardPlayController.finishPlay(presenterHost);
        } else {
            AdWebViewActivityProxy.launch(mContext, mAdTemplate);
        }
    }
}
