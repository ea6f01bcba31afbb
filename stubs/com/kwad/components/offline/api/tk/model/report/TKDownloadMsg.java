// Stand-in for the Kuaishou TK download/load report message (not in the sources): the values set, written under their field names.
package com.kwad.components.offline.api.tk.model.report;

import org.json.JSONException;
import org.json.JSONObject;

public final class TKDownloadMsg {
    private int downloadState;
    private long downloadTime;
    private long offlineLoadTime;
    private long soLoadTime;
    private long initSdkTimeConsuming;
    private int threadPoolCoreSize;
    private int offlineSource;
    private int soSource;
    private int retryCount;
    private String errorReason;

    public TKDownloadMsg setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    public TKDownloadMsg setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
        return this;
    }

    public TKDownloadMsg setOfflineLoadTime(long offlineLoadTime) {
        this.offlineLoadTime = offlineLoadTime;
        return this;
    }

    public TKDownloadMsg setSoLoadTime(long soLoadTime) {
        this.soLoadTime = soLoadTime;
        return this;
    }

    public TKDownloadMsg setInitSdkTimeConsuming(long initSdkTimeConsuming) {
        this.initSdkTimeConsuming = initSdkTimeConsuming;
        return this;
    }

    public TKDownloadMsg setThreadPoolCoreSize(int threadPoolCoreSize) {
        this.threadPoolCoreSize = threadPoolCoreSize;
        return this;
    }

    public TKDownloadMsg setOfflineSource(int offlineSource) {
        this.offlineSource = offlineSource;
        return this;
    }

    public TKDownloadMsg setSoSource(int soSource) {
        this.soSource = soSource;
        return this;
    }

    public TKDownloadMsg setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public TKDownloadMsg setErrorReason(String errorReason) {
        this.errorReason = errorReason;
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("downloadState", downloadState);
            json.put("downloadTime", downloadTime);
            json.put("offlineLoadTime", offlineLoadTime);
            json.put("soLoadTime", soLoadTime);
            json.put("initSdkTimeConsuming", initSdkTimeConsuming);
            json.put("threadPoolCoreSize", threadPoolCoreSize);
            json.put("offlineSource", offlineSource);
            json.put("soSource", soSource);
            json.put("retryCount", retryCount);
            json.putOpt("errorReason", errorReason);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
