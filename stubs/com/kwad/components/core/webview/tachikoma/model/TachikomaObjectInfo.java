// Stand-in for the ad SDK's JSON model TachikomaObjectInfo (not in the sources): the plain fields its handler sets (none read by the built files).
package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;

@KsJson
public class TachikomaObjectInfo extends BaseResponseModel {
}
