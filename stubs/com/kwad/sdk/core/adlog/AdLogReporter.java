package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.JsonModel;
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

    public static void reportWithParams(AdTemplate adTemplate, AdLogParamsBuilder builder, JSONObject extra) {
    }

    public static void reportActionWithParams(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }
}
