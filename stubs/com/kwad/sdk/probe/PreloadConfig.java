package com.kwad.sdk.probe;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.reflect.ReflectModel;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PreloadConfig: the plain fields its JSON parser reads and writes. */
public class PreloadConfig extends BaseResponseModel {
    public long funcSwitch;
    public List<String> stringItems;
    public List<ExtraInfo> extraInfos;
    public long byteCount;
    public double sampleRate;
    public List<ReflectModel> reflectModels;

    public static class ExtraInfo extends BaseResponseModel {
        public String key;
        public String value;
    }
}
