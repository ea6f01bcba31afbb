package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.response.base.BaseResponseModel;

/** Stand-in for the SDK's web-card data answer (not in the sources). */
public class WebCardGetDataResponse extends BaseResponseModel {
}
