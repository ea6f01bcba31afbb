package com.kwad.sdk.core.report;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportData: the plain fields its JSON parser reads and writes. */
public class ReportData extends BaseResponseModel {
    public long actionType;
    public JSONObject adInfo;
    public JSONArray adInfoArray;
    public String adLogId;
    public int adSourceType;
    public String appName;
    public String appVersion;
    public long blockDuration;
    public String clickPosition;
    public long clickTime;
    public int clickType;
    public int contentSourceType;
    public int contentType;
    public long creativeId;
    public long downloadDuration;
    public long dwellTime;
    public long endTime;
    public String entryPageSource;
    public int errorCode;
    public String errorMsg;
    public int errorType;
    public JSONArray extraArray;
    public JSONObject extraInfoJson;
    public JSONObject extraJson;
    public long firstShowTime;
    public String installDesc;
    public long installDuration;
    public long installEndTime;
    public String installStatus;
    public long installTime;
    public String interactionId;
    public boolean isPageShown;
    public long lastShowTime;
    public long llsid;
    public int loadCount;
    public long loadDuration;
    public long loadTime;
    public int loadType;
    public String materialId;
    public String materialUrl;
    public long moveDistance;
    public long moveDuration;
    public int pageCount;
    public int pageEnterType;
    public int pageIndex;
    public JSONArray pageList;
    public String pageSource;
    public int pageStatus;
    public String pageTag;
    public int pageType;
    public String pageUrl;
    public long photoId;
    public long playDuration;
    public JSONArray pointsArray;
    public long posId;
    public long position;
    public int realShowType;
    public String referer;
    public com.kwad.sdk.core.scene.URLPackage refererUrlPackage;
    public long renderDuration;
    public com.kwad.sdk.core.report.ReportData.ReportExtra reportExtra;
    public int retryType;
    public String sceneName;
    public int sceneType;
    public int sdkType;
    public String sdkVersion;
    public String sessionId;
    public long sessionTime;
    public long showDuration;
    public String skipPageUrl;
    public long startTime;
    public String stepInfo;
    public String templateId;
    public int templateType;
    public long timeFromSession;
    public long timestamp;
    public String touchAction;
    public long touchDownTime;
    public long touchUpTime;
    public String trace;
    public int traceStep;
    public int traceType;
    public com.kwad.sdk.core.scene.URLPackage urlPackage;
    public long videoDuration;
    public JSONArray videoExtraArray;
    public long videoPlayTime;
    public int videoQuality;
    public long videoSize;
    public JSONArray videoTagArray;
    public String videoUrl;

    // Written by the SDK's reporters (not by the parser).
    public int type;
    // Written by AdReporter (not by the parser): the ad the report is about and the values its reports carry.
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;
    public String payload;
    public com.kwad.sdk.internal.api.SceneImpl adScene;
    public int adStatus;
    public int adStatusCode;
    public long adTime;
    public JSONArray appList;
    public long blockStart;
    public int blockType;
    public int clickCount;
    public String customKey;
    public String customValue;
    public int eventType;
    public boolean flag;
    public int height;
    public JSONArray installedApps;
    public JSONArray intList;
    public JSONObject jsonValue;
    public JSONArray listData;
    public long pressTime;
    public long proxyCost;
    public String proxyDetail;
    public int proxyScene;
    public int proxyStage;
    public long sceneDuration;
    public long sceneTime;
    public String statusMessage;
    public JSONArray systemApps;
    public int versionCode;
    public int width;

    public ReportData() {
    }

    public ReportData(long actionType) {
        this.actionType = actionType;
    }

    public ReportData(long actionType, com.kwad.sdk.core.response.model.AdTemplate adTemplate) {
        this.actionType = actionType;
        this.adTemplate = adTemplate;
    }

    public ReportData(long actionType, com.kwad.sdk.core.response.model.AdTemplate adTemplate, String payload) {
        this(actionType, adTemplate);
        this.payload = payload;
    }

    /** Fills the report's base info; the SDK's source for it is not in the sources, so nothing is filled here. */
    public void fillBase() {
    }

    public static class ReportExtra extends BaseResponseModel {
        public int reportCount;
        public int reportType;
    }
}
