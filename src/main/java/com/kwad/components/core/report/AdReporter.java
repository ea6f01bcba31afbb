package com.kwad.components.core.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.components.core.proxy.monitor.ReportParams;
import com.kwad.sdk.collector.AppCollector;
import com.kwad.sdk.components.AppListComponent;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ClickTimeUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdReporter {
    private static boolean reportStarted;

    public static ReportData newReport(long j) {
        return new ReportData(j);
    }

    private static ReportData createReport(long j, AdTemplate adTemplate, String str) {
        return new ReportData(j, adTemplate, str);
    }

    private static ReportData createTemplateReport(long j, AdTemplate adTemplate) {
        return new ReportData(j, adTemplate);
    }

    public static AdReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void reportAdStatus(int i) {
        ReportData newReport = newReport(10104);
        newReport.adStatus = i;
        ReportManager.submit(newReport);
    }

    public final void reportAdEvent(int i) {
        ReportData newReport = newReport(10107);
        newReport.adStatusCode = i;
        ReportManager.submit(newReport);
    }

    public final void reportAdShow(@NonNull AdTemplate adTemplate) {
        ReportManager.submit(createTemplateReport(10007, adTemplate));
    }

    public final void reportAdComplete(@NonNull AdTemplate adTemplate) {
        ReportManager.submit(createTemplateReport(10208, adTemplate));
    }

    public final void reportAdSkip(@NonNull AdTemplate adTemplate) {
        ReportManager.submit(createTemplateReport(10209, adTemplate));
    }

    public final void reportInstalledApps(Context context) {
        ReportData newReport = newReport(11);
        AppListComponent appListComponent = ComponentRegistry.get(AppListComponent.class);
        if (appListComponent != null) {
            JSONArray[] installedAppLists = appListComponent.getInstalledAppLists(context, SdkConfigManager.getAppListConfig());
            newReport.installedApps = installedAppLists[0];
            newReport.systemApps = installedAppLists[1];
            ReportManager.submit(newReport);
        }
    }

    public final void reportDimensions(@NonNull AdTemplate adTemplate, int i, int i2) {
        ReportData createTemplateReport = createTemplateReport(12006, adTemplate);
        createTemplateReport.width = i;
        createTemplateReport.height = i2;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportErrorCodes(@NonNull AdTemplate adTemplate, int i, int i2) {
        ReportData createTemplateReport = createTemplateReport(10002, adTemplate);
        createTemplateReport.fillBase();
        if (AdTemplateHelper.hasVideo(adTemplate)) {
            createTemplateReport.videoUrl = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(adTemplate));
        } else {
            createTemplateReport.videoUrl = AdTemplateHelper.getImageUrl(adTemplate);
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 106), i);
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 248), i2);
            createTemplateReport.errorMsg = jSONObject.toString();
        } catch (JSONException e) {
            LogCenter.printStackTraceOnly(e);
        }
        ReportManager.submit(createTemplateReport);
    }

    public final void reportJsonValue(@NonNull JSONObject jSONObject, int i) {
        ReportData newReport = newReport(10201);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 171), i);
        newReport.jsonValue = jSONObject;
        ReportManager.submit(newReport);
    }

    public final void reportTimestampInfo(AdTemplate adTemplate, int i, String str) {
        ReportData createTemplateReport = createTemplateReport(10109, adTemplate);
        createTemplateReport.adStatusCode = 1;
        createTemplateReport.statusMessage = str;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportAdTime(@NonNull AdTemplate adTemplate, long j) {
        ReportData createTemplateReport = createTemplateReport(10202, adTemplate);
        createTemplateReport.adTime = j;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportSceneTime(AdTemplate adTemplate, long j) {
        ReportData createTemplateReport = createTemplateReport(10206, adTemplate);
        createTemplateReport.sceneTime = j;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportSceneDuration(AdTemplate adTemplate, long j) {
        ReportData createTemplateReport = createTemplateReport(10207, adTemplate);
        createTemplateReport.sceneDuration = j;
        ReportManager.submit(createTemplateReport);
    }

    public final ReportData buildCustomReport(String str, String str2) {
        ReportData newReport = newReport(12200);
        newReport.customKey = str;
        newReport.customValue = str2;
        return newReport;
    }

    public final void reportAppStartOnce() {
        if (reportStarted) {
            return;
        }
        reportStarted = true;
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                ReportData newReport = AdReporter.newReport(8);
                newReport.appList = AppCollector.getAppList();
                ReportManager.submit(newReport);
            }
        });
    }

    public final void reportPageEnter() {
        ReportManager.submit(newReport(10101));
    }

    public final void reportPageLeave() {
        ReportManager.submit(newReport(10106));
    }

    public final void reportErrorMessage(@NonNull AdTemplate adTemplate, String str, String str2) {
        ReportData createTemplateReport = createTemplateReport(10003, adTemplate);
        createTemplateReport.videoUrl = str;
        createTemplateReport.errorMsg = str2;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportFailure(@NonNull AdTemplate adTemplate, String str, String str2) {
        ReportData createTemplateReport = createTemplateReport(10005, adTemplate);
        if (AdTemplateHelper.hasVideo(adTemplate)) {
            createTemplateReport.videoUrl = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(adTemplate));
        } else {
            createTemplateReport.videoUrl = AdTemplateHelper.getImageUrl(adTemplate);
        }
        // The url taken from the template is replaced by the given one.
        createTemplateReport.videoUrl = str;
        createTemplateReport.errorMsg = str2;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportErrorCode(@NonNull AdTemplate adTemplate, int i, String str) {
        ReportData createTemplateReport = createTemplateReport(107, adTemplate);
        createTemplateReport.errorCode = i;
        createTemplateReport.errorMsg = str;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportListData(@NonNull JSONArray jSONArray) {
        ReportData newReport = newReport(10200);
        newReport.listData = jSONArray;
        ReportManager.submit(newReport);
    }

    public final void reportAdStatusCode(AdTemplate adTemplate, int i) {
        ReportData createTemplateReport = createTemplateReport(10108, adTemplate);
        createTemplateReport.adStatusCode = i;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportWithType(@NonNull AdTemplate adTemplate, int i) {
        if (!SdkConfigManager.isTraceReportEnabled()) {
            return;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        ReportData newReport = newReport(20000);
        newReport.timestamp = System.currentTimeMillis();
        newReport.eventType = i;
        newReport.trace = adInfo.trace;
        newReport.versionCode = 3037200;
        newReport.posId = AdTemplateHelper.getPosId(adTemplate);
        ReportManager.submit(newReport);
    }

    public final void reportAction(int i, @NonNull AdTemplate adTemplate, String str) {
        ReportManager.submit(createReport((long) i, adTemplate, str));
    }

    public final void reportBlock(@NonNull AdTemplate adTemplate, long j, long j2, int i) {
        ReportData createTemplateReport = createTemplateReport(10203, adTemplate);
        createTemplateReport.blockStart = j;
        createTemplateReport.blockDuration = j2;
        createTemplateReport.blockType = i;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportCustom(String str, String str2, boolean z) {
        ReportManager.submit(buildCustomReport(str, str2), z);
    }

    public final void reportPosEvent(long j, int i) {
        if (!SdkConfigManager.isTraceReportEnabled()) {
            return;
        }
        ReportData newReport = newReport(20000);
        newReport.timestamp = System.currentTimeMillis();
        newReport.eventType = i;
        newReport.posId = j;
        newReport.versionCode = 3037200;
        ReportManager.submit(newReport);
    }

    public final void reportListFlag(boolean z, List<Integer> list) {
        ReportData newReport = newReport(10204);
        newReport.flag = z;
        if (list.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            for (Integer num : list) {
                jSONArray.put(num);
            }
            newReport.intList = jSONArray;
        }
        ReportManager.submit(newReport);
    }

    public final void reportScene(SceneImpl sceneImpl, boolean z, String str) {
        ReportData newReport = newReport(10216);
        newReport.flag = z;
        newReport.sceneName = str;
        newReport.adScene = sceneImpl;
        ReportManager.submit(newReport);
    }

    public final void reportClick(@NonNull AdTemplate adTemplate, long j, int i) {
        ReportData createTemplateReport = createTemplateReport(104, adTemplate);
        createTemplateReport.clickTime = ClickTimeUtils.getClickTime(adTemplate);
        createTemplateReport.pressTime = j;
        createTemplateReport.clickCount = i;
        ReportManager.submit(createTemplateReport);
    }

    public final void reportParams(ReportParams reportParams) {
        ReportData newReport = newReport(10215);
        newReport.proxyScene = reportParams.proxyScene;
        newReport.proxyStage = reportParams.proxyStage;
        newReport.proxyCost = reportParams.proxyCost;
        newReport.proxyDetail = reportParams.proxyDetail;
        ReportManager.submit(newReport);
    }

    public static final class SingletonHolder {
        private static final AdReporter INSTANCE = new AdReporter();

        public static AdReporter getInstance() {
            return INSTANCE;
        }
    }
}
