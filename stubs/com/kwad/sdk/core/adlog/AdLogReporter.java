package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.params.AdLogBuilder;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogReporter: the plain fields its JSON parser reads and writes; its ad-log
 * report calls send nothing (the SDK's log sender is not in the sources). */
public class AdLogReporter extends BaseResponseModel {

    public static class AdLogResult extends BaseResponseModel {
        public int code;
        public String msg;
    }

    public static void reportAdShow(AdTemplate adTemplate) {
    }

    public static void reportElementShow(AdTemplate adTemplate, int elementType, JSONObject extra) {
    }

    public static void reportAction(AdTemplate adTemplate, int actionType, JSONObject extra) {
    }

    public static void reportBackPressed(AdTemplate adTemplate) {
    }

    public static void reportInstall(AdTemplate adTemplate, int installFrom) {
    }

    public static void reportOpenSuccess(AdTemplate adTemplate, String url, int openType, JSONObject extra) {
    }

    public static void reportOpenFailure(AdTemplate adTemplate, String url, int openType, JSONObject extra) {
    }

    public static void reportWithParams(AdTemplate adTemplate, AdLogParamsBuilder builder, JSONObject extra) {
    }

    public static void reportActionWithParams(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }

    public static void reportSkip(AdTemplate adTemplate, JSONObject extra) {
    }

    public static void reportStatus(AdTemplate adTemplate, int status, int type) {
    }

    public static void reportCode(AdTemplate adTemplate, int code) {
    }

    public static void reportDialogShow(AdTemplate adTemplate, JSONObject extra) {
    }

    public static void reportDialogClose(AdTemplate adTemplate, JSONObject extra) {
    }

    public static void reportRewardVerified(AdTemplate adTemplate, boolean neoScan) {
    }

    public static void reportAdClick(AdTemplate adTemplate, AdLogBuilder params, JSONObject extra) {
    }

    public static void reportPlayState(AdTemplate adTemplate, int state, long position, int percent, long showTime,
            JSONObject extra) {
    }

    public static void reportShow(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }

    public static void reportClick(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }

    public static void reportClose(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }

    public static void reportMarketJump(AdTemplate adTemplate, boolean replaced) {
    }

    public static void reportMarketJumpFailed(AdTemplate adTemplate, boolean replaced) {
    }
}
