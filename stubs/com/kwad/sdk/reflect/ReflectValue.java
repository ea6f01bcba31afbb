package com.kwad.sdk.reflect;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReflectValue: the plain fields its JSON parser reads and writes. */
public class ReflectValue extends BaseResponseModel {
    public java.util.List<com.kwad.sdk.reflect.ReflectValue> children;
    public String className;
    public String elementType;
    public String fieldName;
    public String rawValue;
    public java.util.List<String> rawValues;
    public String typeName;
}
