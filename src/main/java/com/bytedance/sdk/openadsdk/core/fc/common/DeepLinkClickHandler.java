/*
 * Opens an ad's deep link by launching an intent built from its playable info URL, sending events
 * before and after the launch. When the launch fails or the URL is empty, it falls back to a
 * one-time report. It extends DownloadController and uses the inherited adModel, logTag,
 * isVideoAd, state, hasTriedFallback and finished. It returns true only after startActivity and
 * the success events complete without throwing. A missing playable info returns false at once with
 * no events.
 */
package com.bytedance.sdk.openadsdk.core.fc.common;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;

import java.util.HashMap;
import java.util.Map;


public class DeepLinkClickHandler extends DownloadController {
    
    /**
     * All arguments go straight to DownloadController, and this class adds only the deep-link
     * override.
     */
    public DeepLinkClickHandler(Context context, AdInfo3 adInfo, 
                               String eventTag, boolean isDirectDownload) {
        super(context, adInfo, eventTag, isDirectDownload);
    }
    
    @Override
    public boolean openDeepLink() {
        // With no playable info, the method returns false before both the launch and the fallback
        // report.
        if (adModel.getPlayableInfo() == null) {
            return false;
        }
        
        String url = adModel.getPlayableInfo().getUrl();
        if (!TextUtils.isEmpty(url)) {
            // The parameter key held by AdConfigItem is reset to null before every launch attempt
            // with a non-empty URL.
            AdConfigItem.setParamKey((String) null);
            Uri uri = Uri.parse(url);
            
            Intent intent = new Intent(
                    NativeDecoder.decode(new byte[]{}, 164));
            intent.setData(uri);
            AdUtils2.prepareIntent(intent);
            
            // Video ads report the scheme that parseScheme takes from the URL, before any launch
            // is tried.
            if (isVideoAd) {
                AdEventReporter2.sendDeepLinkEventWithScheme(adModel, logTag, 
                        StringDecryptor.decrypt(new byte[]{}, 173), 
                        parseScheme(url));
            }
            
            // All steps up to the return are inside the try, so a throw from any of them,
            // including event reporting, skips the rest and goes to the catch.
            try {
                Context context = getContext();
                
                // Starting an activity outside an Activity context needs a new task
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                
                // The open event with its one extra entry is sent only when shouldInterceptOpen
                // returns false for this tag and ad.
                if (!shouldInterceptOpen(logTag, 
                        StringDecryptor.decrypt(new byte[]{}, 4), adModel)) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(StringDecryptor.decrypt(new byte[]{}, 143), 
                            StringDecryptor.decrypt(new byte[]{}, 127));
                    AdEventReporter2.sendWithCommonParams(adModel, logTag, 
                            NativeDecoder.decode(new byte[]{}, 168), extras);
                }
                
                AdUtils2.tryOpenDeepLink(isVideoAd, adModel, logTag);
                
                IntentUtils.startActivity(context, intent, 
                        TextUtils.equals(
                                NativeDecoder.decode(new byte[]{}, 41), 
                                StringDecryptor.decrypt(new byte[]{}, 170)));
                
                // These lines run only after startActivity returned without throwing. The success
                // events differ only by whether the ad is a video ad.
                EventReporter.getInstance().reportAsync(adModel, logTag, 
                        isVideoAd);
                
                if (isVideoAd) {
                    AdEventReporter2.sendSimpleEvent(adModel, logTag, 
                            StringDecryptor.decrypt(new byte[]{}, 108));
                    AdEventReporter2.sendErrorEvent(adModel, logTag, 
                            NativeDecoder.decode(new byte[]{}, 122), (Throwable) null);
                } else {
                    AdEventReporter2.sendErrorEvent(adModel, logTag, 
                            StringDecryptor.decrypt(new byte[]{}, 148), (Throwable) null);
                }
                
                return true;
            } catch (Throwable e) {
                // Any Throwable is absorbed here. A general event is sent first, then an error
                // with a tag chosen by isVideoAd. The method does not return from the catch, so it
                // continues to the fallback block.
                AdEventReporter2.sendSimpleEvent(adModel, logTag, 
                        NativeDecoder.decode(new byte[]{}, 234));
                
                if (isVideoAd) {
                    AdEventReporter2.sendSimpleEvent(adModel, logTag, 
                            NativeDecoder.decode(new byte[]{}, 188));
                    reportError(adModel, logTag, 
                            NativeDecoder.decode(new byte[]{}, 72), e);
                } else {
                    reportError(adModel, logTag, 
                            NativeDecoder.decode(new byte[]{}, 153), e);
                }
            }
        }
        
        // This block runs after a failed launch or an empty URL. It is skipped when state is 3 or
        // 4, and otherwise runs the first time or again whenever finished is set. For example,
        // with state 1 and hasTriedFallback false it reports and sets the flag, and a later call
        // with finished false is skipped.
        if (state.get() != 4 && state.get() != 3 && 
                (!hasTriedFallback || finished.get())) {
            // The flag is set before the intercept check, so a repeat call is held back even when
            // this report was intercepted.
            hasTriedFallback = true;
            if (!shouldInterceptOpen(logTag, 
                    StringDecryptor.decrypt(new byte[]{}, 11), adModel)) {
                AdEventReporter2.sendWithCommonParams(adModel, logTag, 
                        NativeDecoder.decode(new byte[]{}, 133), null);
            }
        }
        
        return false;
    }
}
