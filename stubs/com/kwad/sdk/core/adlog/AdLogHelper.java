package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogHelper: the plain fields its JSON parser reads and writes. */
public class AdLogHelper extends BaseResponseModel {

    public static class AdLogBuilder extends BaseResponseModel {
        public int actionType;
        public com.kwad.sdk.core.adlog.AdLogExtra.AdLogEvent adLogEvent;
        public com.kwad.sdk.core.response.model.AdTemplate adTemplate;
        public String adnExtra;
        public int adnFailCode;
        public int adnMaterialType;
        public String adnMaterialUrl;
        public String adnName;
        public String adnPosId;
        public int adnPrice;
        public String adnReason;
        public int adnType;
        public int adxResult;
        public int bidPrice;
        public int bidResult;
        public int bidType;
        public int clickScene;
        public long clickTime;
        public int closeReason;
        public int closeType;
        public int convertType;
        public int deepLinkStatus;
        public String deepLinkUrl;
        public int downloadSource;
        public int downloadStatus;
        public int downloadType;
        public String downloadUrl;
        public long duration;
        public int elementType;
        public int errorCode;
        public String errorMessage;
        public JSONObject extraJson;
        public String failReason;
        public String failUrl;
        public int installStatus;
        public int itemClickType;
        public int liveStatus;
        public String liveStreamId;
        public long loadDuration;
        public int loadStatus;
        public String packageName;
        public int pageType;
        public String payload;
        public int playCount;
        public int playStatus;
        public long playedDuration;
        public int position;
        public double rate;
        public int resultCode;
        public int retryCount;
        public int rewardStep;
        public int rewardType;
        public String sessionId;
        public long showTime;
        public int slideDirection;
        public int slideType;
        public int taskType;
        public int triggerType;
        public long videoDuration;
        public int videoHeight;
        public int videoWidth;
    }
}
