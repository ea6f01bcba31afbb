package com.kwad.components.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ImpInfo: the plain fields its JSON parser reads and writes. */
public class ImpInfo extends BaseResponseModel {
    public int action;
    public int adNum;
    public int adStyle;
    public String backUrl;
    public String comment;
    public long cpmBidFloor;
    public long entryScene;
    public String extraData;
    public int height;
    public long pageScene;
    public long posId;
    public String promoteId;
    public int screenOrientation;
    public String sdkExtraData;
    public long subPageScene;
    public com.kwad.sdk.core.scene.URLPackage urlPackage;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int width;

    public com.kwad.sdk.internal.api.SceneImpl adScene;

    public ImpInfo() {
    }

    /** The impression of a scene: the fields both models carry. */
    public ImpInfo(com.kwad.sdk.internal.api.SceneImpl scene) {
        adScene = scene;
        if (scene != null) {
            action = scene.action;
            adNum = scene.adNum;
            adStyle = scene.adStyle;
            backUrl = scene.backUrl;
            comment = scene.comment;
            entryScene = scene.entryScene;
            height = scene.height;
            posId = scene.posId;
            promoteId = scene.promoteId;
            screenOrientation = scene.screenOrientation;
            urlPackage = scene.urlPackage;
            userCommRateBuying = scene.userCommRateBuying;
            userCommRateSharing = scene.userCommRateSharing;
            width = scene.width;
        }
    }
}
