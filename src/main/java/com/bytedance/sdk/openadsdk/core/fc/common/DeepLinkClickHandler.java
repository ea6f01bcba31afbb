package com.bytedance.sdk.openadsdk.core.fc.common;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkHelper;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.model.DeepLinkParams;

import java.util.HashMap;
import java.util.Map;


public class DeepLinkClickHandler extends AdClickHandler {
    
    public DeepLinkClickHandler(Context context, AdInfo3 adInfo, 
                               String eventTag, boolean isDirectDownload) {
        super(context, adInfo, eventTag, isDirectDownload);
    }
    
    @Override
    public boolean openDeepLink() {
        if (adInfo.getPlayableInfo() == null) {
            return false;
        }
        
        String url = adInfo.getPlayableInfo().getUrl();
        if (!TextUtils.isEmpty(url)) {
            DeepLinkParams.setParamKey((String) null);
            Uri uri = Uri.parse(url);
            
            Intent intent = new Intent(
                    NativeDecoder.decode(new byte[]{}, 164));
            intent.setData(uri);
            DeepLinkHelper.addIntentFlags(intent);
            
            if (isDirectDownload) {
                AdEventReporter2.sendTrackMap(adInfo, eventTag, 
                        StringDecryptor.decrypt(new byte[]{}, 173), 
                        buildParams(url));
            }
            
            try {
                Context context = getContext();
                
                // Starting an activity outside an Activity context needs a new task
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                
                if (!checkDeepLinkSupport(eventTag, 
                        StringDecryptor.decrypt(new byte[]{}, 4), adInfo)) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(StringDecryptor.decrypt(new byte[]{}, 143), 
                            StringDecryptor.decrypt(new byte[]{}, 127));
                    AdEventReporter2.sendWithCommonParams(adInfo, eventTag, 
                            NativeDecoder.decode(new byte[]{}, 168), extras);
                }
                
                DeepLinkHelper.tryOpenDeepLink(isDirectDownload, adInfo, eventTag);
                
                IntentUtils.startActivity(context, intent, 
                        TextUtils.equals(
                                NativeDecoder.decode(new byte[]{}, 41), 
                                StringDecryptor.decrypt(new byte[]{}, 170)));
                
                EventReporter.getInstance().reportAsync(adInfo, eventTag, 
                        isDirectDownload);
                
                if (isDirectDownload) {
                    AdEventReporter2.sendSimpleEvent(adInfo, eventTag, 
                            StringDecryptor.decrypt(new byte[]{}, 108));
                    AdEventReporter2.sendErrorEvent(adInfo, eventTag, 
                            NativeDecoder.decode(new byte[]{}, 122), (Throwable) null);
                } else {
                    AdEventReporter2.sendErrorEvent(adInfo, eventTag, 
                            StringDecryptor.decrypt(new byte[]{}, 148), (Throwable) null);
                }
                
                return true;
            } catch (Throwable e) {
                AdEventReporter2.sendSimpleEvent(adInfo, eventTag, 
                        NativeDecoder.decode(new byte[]{}, 234));
                
                if (isDirectDownload) {
                    AdEventReporter2.sendSimpleEvent(adInfo, eventTag, 
                            NativeDecoder.decode(new byte[]{}, 188));
                    reportError(adInfo, eventTag, 
                            NativeDecoder.decode(new byte[]{}, 72), e);
                } else {
                    reportError(adInfo, eventTag, 
                            NativeDecoder.decode(new byte[]{}, 153), e);
                }
            }
        }
        
        if (statusCode.get() != 4 && statusCode.get() != 3 && 
                (!hasReported || canRetry.get())) {
            hasReported = true;
            if (!checkDeepLinkSupport(eventTag, 
                    StringDecryptor.decrypt(new byte[]{}, 11), adInfo)) {
                AdEventReporter2.sendWithCommonParams(adInfo, eventTag, 
                        NativeDecoder.decode(new byte[]{}, 133), null);
            }
        }
        
        return false;
    }
}
