// Stand-in for the ad SDK's image-loader listener (not in the sources): told as an image load starts, is cancelled,
// fails, decodes and completes.
package com.kwad.sdk.core.imageloader.core.listener;

import android.view.View;

import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;

import java.io.InputStream;

public interface ImageLoadingListener {
    void onLoadingStarted(String uri, View view);

    void onLoadingCancelled(String uri, View view);

    void onLoadingFailed(String uri, View view, FailReason failReason);

    boolean onDecode(String uri, InputStream inputStream, DecodedResult decodedResult);

    void onLoadingComplete(String uri, View view, DecodedResult decodedResult);
}
