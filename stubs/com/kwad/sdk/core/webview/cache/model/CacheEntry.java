package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CacheEntry: the plain fields its JSON parser reads and writes. */
public class CacheEntry extends BaseResponseModel {
    public String contentEncoding;
    public String mimeType;
    public com.kwad.sdk.core.webview.cache.model.ResourceExtra resourceExtra;
    public String resourcePath;
    public int status;
    /** Set by the offline-package interceptor: the entry's file and host (not in the JSON). */
    public String filePath;
    public String host;
}
