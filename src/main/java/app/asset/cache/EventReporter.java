/*
 * Sends tracking events through the static AdStatsSender.messageResultData tracker and does
 * nothing while it is null; each method builds a string map and passes it, with a decoded event
 * name, to trackEvent.
 */
package app.asset.cache;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.miterel.splash.NativeAdBridge;
import app.common.text.StringDecryptor;
import app.promo.sdk.common.plugin.AdStatsSender;

import java.util.HashMap;

/**
 * 事件上报工具类
 */
public class EventReporter {
    
    /**
     * 上报事件
     * @param context Context
     * @param attrName 事件属性名
     */
    public static void reportEvent(Context context, String attrName) {

        // Runs before the null check, so the attribute check happens even when no event is sent.
        boolean checkAttrResult = NativeAdBridge.checkAttribute(attrName);

        if (AdStatsSender.messageResultData != null) {
            HashMap<String, String> attr = new HashMap<>();

            attr.put(NativeDecoder.decodeString(new byte[]{}, 178), attrName);

            // The boolean is sent as text: true becomes "1" and false becomes "0".
            attr.put(StringDecryptor.decryptString(new byte[]{}, 248), "" + (checkAttrResult == true ?  1 : 0));

            AdStatsSender.messageResultData.trackEvent(context, StringDecryptor.decryptString(new byte[]{}, 181), attr);
        }
    }
    
    /**
     * 上报事件（带自定义参数）
     * @param context Context
     * @param eventName 事件名称
     * @param params 自定义参数
     */
    public static void reportEventWithParams(Context context, String eventName,
                                             HashMap<String, String> params) {
        if (AdStatsSender.messageResultData != null) {
            // Writes into the caller's map, so params must be non-null and keeps the added entry
            // after the call.
            params.put(StringDecryptor.decryptString(new byte[]{}, 111), eventName);
            
            // 发送事件
            AdStatsSender.messageResultData.trackEvent(
                    context, 
                    NativeDecoder.decodeString(new byte[]{}, 122), 
                    params
            );
        }
    }
}
