/*
 * Loads the image material for a splash ad and reports the outcome through a SplashCallback. A
 * success builds a SplashAdResult from the load parameters. A failure sends the shared
 * SplashMaterial. onSecondary is called when the image loader raises event 3 for an ad whose
 * priority level is 3 or 4. load delegates to loadMaterial, which copies the slot id and ad info
 * into the SplashMaterial before any branch, so failure reports carry them. When the configured
 * mode for the slot type is 4, it reports success at once; otherwise it hands the image request to
 * MaterialUtils.fetchMaterial and reacts in its callbacks.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.contract.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashLoadParams;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.MaterialUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamResolver;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.core.logging.LogBootstrap;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import app.common.text.StringDecryptor;

/**
 * 开屏素材加载器
 */
public class MaterialSplashLoader implements SplashLoader {
    /**
     * One SplashMaterial per loader instance, reused as the failure payload; later loads overwrite
     * its fields in place, so an object from an earlier failure changes if the loader is reused.
     */
    private SplashMaterial result = new SplashMaterial();
    
    @Override
    public void load(SplashLoadParams params, SplashCallback<SplashAdResult, SplashMaterial> callback) {
        loadMaterial(params, callback);
    }

    private void loadMaterial(final SplashLoadParams loadParams, final SplashCallback<SplashAdResult, SplashMaterial> callback) {
        // Null params or a null callback end the call silently, and no callback fires.
        if (loadParams == null || callback == null) {
            return;
        }
        
        result.setSlotId(loadParams.getSlotId());
        result.setAdInfo(loadParams.getAdInfo());
        
        // Mode 4 for this slot type skips the fetch entirely: the result has no image source, is
        // marked not ready, and fetchMaterial is never reached.
        if (SdkContext.getConfig().getMode(loadParams.getSlotType()) == 4) {
            SplashAdResult ad = new SplashAdResult(loadParams.getAdInfo(), loadParams.getSlotId());
            ad.setReady(false);
            ad.setTimeout(loadParams.getTimeout());
            ad.setRequestId(loadParams.getRequestId());
            callback.onSuccess(ad);
            return;
        }
        
        ImageRequest imageRequest = loadParams.getImageRequest();
        // Without an image request there is nothing to fetch, so failure is reported with status 2
        // and the video-source flag cleared, the same values the failed fetch uses.
        if (imageRequest == null) {
            result.setStatus(2);
            result.setMessage(StringDecryptor.decrypt(new byte[]{}, 30));
            result.setVideoSource(false);
            callback.onFailure(result);
            return;
        }
        
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 253), new StringBuilder(NativeDecoder.decode(new byte[]{}, 139)).append(loadParams.getAdInfo().getSlotName()).toString());

        // Width and height from the params size the fetch; the cache subdirectory, the value 4, an
        // ImageOptions listener and true follow the result callback.
        MaterialUtils.fetchMaterial(imageRequest, loadParams.getWidth(), loadParams.getHeight(), new MaterialUtils.LoadCallback() {
            @Override
            public void onSuccess(ImageResult imageSource, ImageResponse imageResponse) {
                // On success the result wraps the fetched image with the ad info and slot id; it
                // is still marked not ready and carries the caller's timeout and request id.
                SplashAdResult ready = new SplashAdResult(imageSource, loadParams.getAdInfo(), loadParams.getSlotId());
                ready.setReady(false);
                ready.setTimeout(loadParams.getTimeout());
                ready.setRequestId(loadParams.getRequestId());
                // A null response still yields success, only without headers, status code,
                // preferred value or media info; the info block is optional in the same way.
                // ParamResolver derives the preferred value from the response headers.
                if (imageResponse != null) {
                    ready.setHeaders(imageResponse.getHeaders());
                    ready.setStatusCode(imageResponse.getStatus());
                    ready.setPreferredValue(ParamResolver.getPreferredValue(imageResponse.getHeaders()));
                    if (imageResponse.getInfo() != null) {
                        ready.setDuration(imageResponse.getInfo().getSize());
                        ready.setFormat(imageResponse.getInfo().getFormat());
                        ready.setPlayable(imageResponse.getInfo().isPlayable());
                    }
                }

                callback.onSuccess(ready);
            }

            @Override
            public void onFailure() {
                // Fetch failure reports status 2 with the video-source flag cleared, matching the
                // missing-request branch, so callers see both cases alike.
                result.setStatus(2);
                result.setMessage(NativeDecoder.decode(new byte[]{}, 237));
                result.setVideoSource(false);
                callback.onFailure(result);
            }
        }, VideoCacheDirs.getCacheSubdir(), 4, new ImageOptions() {
            @Override
            @ATSMethod(1)
            public void onEvent(int i, Object extra) {
                // Only event code 3, and only for ads with priority level 3 or 4, produces a
                // secondary result marked final and not secondary; for example, priority 2 with
                // event 3 does nothing, and other codes are ignored.
                if(i == 3 && isSupported(loadParams)) {
                    SplashAdResult ad = new SplashAdResult(loadParams.getAdInfo(), loadParams.getSlotId());
                    ad.setReady(false);
                    ad.setTimeout(loadParams.getTimeout());
                    ad.setRequestId(loadParams.getRequestId());
                    ad.setFinal(true);
                    ad.setSecondary(false);
                    callback.onSecondary(ad);
                }
            }
        }, true);
    }

    /**
     * True only when the params and their ad info are both present and the priority level is 3 or
     * 4; any null along the way gives false.
     */
    private boolean isSupported(SplashLoadParams data) {
        if (data == null) {
            return false;
        }
        
        AdInfo3 adInfo = data.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        
        int priorityLevel = adInfo.getPriorityLevel();
        return priorityLevel == 3 || priorityLevel == 4;
    }
}
