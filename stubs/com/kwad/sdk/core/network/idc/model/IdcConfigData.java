// Stand-in for the ad SDK's IDC (server-room) config model (not in the sources): no fields are read here.
package com.kwad.sdk.core.network.idc.model;

import com.kwad.sdk.core.response.base.BaseResponseModel;

public class IdcConfigData extends BaseResponseModel {
}
