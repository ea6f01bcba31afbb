package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model g: the plain fields its JSON parser reads and writes. */
public class g extends BaseResponseModel {
    public String aFZ;
    public String aGa;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
