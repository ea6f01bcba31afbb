// Stand-in for the ad SDK's JSON model TachikomaProgressInfo (not in the sources): the plain fields its handler sets.
package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;

@KsJson
public class TachikomaProgressInfo extends BaseResponseModel {
    public int count;
}
