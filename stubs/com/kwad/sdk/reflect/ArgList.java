package com.kwad.sdk.reflect;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ArgList: the plain fields its JSON parser reads and writes. */
public class ArgList extends BaseResponseModel {
    public String name;
    public boolean nullable;
    public java.util.List<com.kwad.sdk.reflect.ReflectValue> values;
}
