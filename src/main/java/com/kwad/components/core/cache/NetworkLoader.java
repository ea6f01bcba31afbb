/*
 * Fetches ads over the network. requestFromNetwork builds an anonymous AdNetworking for the
 * request's info whose createRequest makes an AdFetchRequest and whose parseData turns the
 * response into an AdResultData under the request's scene, tagged with a source label. Results go
 * to the supplied callback. requestAd always passes a NetworkFallbackCallback, while CacheLoader
 * and TemplateDeduplicator call requestFromNetwork directly with callbacks of their own.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;

import app.common.text.StringDecryptor;

import org.json.JSONException;

public final class NetworkLoader implements CacheStrategy {

    public static void requestFromNetwork(final AdRequest adRequest,
                                          @NonNull NetworkFallbackCallback callback) {
        com.kwad.components.core.network.AdNetworking adRequester = new com.kwad.components.core.network.AdNetworking(adRequest.requestInfo) {

            @NonNull
            public final AdResultData parseAdResult(String responseString) throws JSONException {
                // Parsing uses the scene from the original request's info, and the source tag set
                // here sets these results apart from cached ones, which CacheRecord tags
                // separately.
                final AdResultData resultData = AdResultData.createFromResponseJson(responseString,
                        adRequest.requestInfo.adScene);
                resultData.setAdSource(StringDecryptor.decryptString(new byte[]{},
                        234));
                return resultData;
            }

            @NonNull
            @Override
            public final BaseResultData parseData(String responseString) throws JSONException {
                return parseAdResult(responseString);
            }

            @NonNull
            @Override
            public final com.kwad.sdk.core.network.NetworkRequest createRequest() {
                return buildAdRequest();
            }

            @NonNull
            public final com.kwad.components.core.request.AdFetchRequest buildAdRequest() {
                // Only for ad style 4 is the extra component's request extra attached, and it is
                // set before the fetch request is constructed so the new request is built from the
                // updated AdRequest.
                if (adRequest.getAdStyle() == 4) {
                    com.kwad.components.ad.extra.AdExtraComponent manager = ComponentRegistry.get(com.kwad.components.ad.extra.AdExtraComponent.class);
                    adRequest.requestExtra = manager.getRequestExtra();
                }
                return new com.kwad.components.core.request.AdFetchRequest(adRequest);
            }
        };
        adRequester.request(callback);
    }

    @Override
    public final void requestAd(AdRequest adRequest) {
        requestFromNetwork(adRequest, new NetworkFallbackCallback(adRequest));
    }

    @Override
    public final String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 226);
    }
}
