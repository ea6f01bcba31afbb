package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ai: the plain fields its JSON parser reads and writes. */
public class ai {

    public static class a extends BaseResponseModel {
        public int abo;
        public String abp;
        public String abq;
        public boolean abr;
        public boolean abs;
        public boolean abt;
        public String appId;
        public String appName;
        public String icon;
        public String md5;
        public String pkgName;
        public String rI;
        public int type;
        public String url;
        public String version;
        public int versionCode;
    }
}
