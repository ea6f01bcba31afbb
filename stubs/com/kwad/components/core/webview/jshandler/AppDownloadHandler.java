package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AppDownloadHandler: the plain fields its JSON parser reads and writes. */
public class AppDownloadHandler extends BaseResponseModel {

    public static class AppInfo extends BaseResponseModel {
        public String packageName;
        public String url;
    }

    public static class AppInfoData extends BaseResponseModel {
        public String appName;
        public String description;
        public String icon;
        public String md5;
        public long packageSize;
        public String pkgName;
        public String url;
        public String version;
        public int versionCode;
    }

    public static class DownloadProgressData extends BaseResponseModel {
        public double progress;
        public long soFarBytes;
        public double speed;
        public int status;
        public long totalBytes;
    }

    public static class DownloadStatus extends BaseResponseModel {
        public int progress;
        public long soFarBytes;
        public int stage;
        public int status;
        public long totalBytes;
    }
}
