/*
 * Opens an ad's playable URL as an external activity after a short delay on the main handler and
 * reports the outcome. The url field is set through the chainable setUrl and read through the
 * static getUrl, and it is attached to every report the runnable sends. When the runnable runs, it
 * builds an intent with a decoded action and the ad's URL, and starts it. It then sends one of two
 * labelled events depending on the result, then a fixed event map, then an async report. An error
 * anywhere in that sequence is logged and skips the remaining reports.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class DeepLinkOpener {

    /**
     * Starts as an empty string, so reports sent before setUrl carry "" rather than null.
     */
    private String url = "";

    /**
     * Static accessor the anonymous runnable uses to read the enclosing instance's field.
     */
    public static String getUrl(DeepLinkOpener opener) {
        return opener.url;
    }

    /**
     * Returns this so the call can be chained with openDeepLink.
     */
    public DeepLinkOpener setUrl(String url) {
        this.url = url;
        return this;
    }

    public void openDeepLink(final Context context, final AdInfo3 ad) {
        // Without an ad, a playable config or a non-empty URL, nothing is scheduled or reported.
        if (ad != null && ad.getPlayableInfo() != null) {
            String playableUrl = ad.getPlayableInfo().getFullUrl();
            if (TextUtils.isEmpty(playableUrl)) {
                return;
            }

            // The launch runs 50 ms later on the main handler's thread, not on the caller's
            // thread.
            int delayMs = 50;
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(NativeDecoder.decode(new byte[]{}, 144));
                        // The URL is read again at run time, so a config change during the delay
                        // is what gets opened; a config that has become null throws and is logged.
                        intent.setData(Uri.parse(ad.getPlayableInfo().getFullUrl()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity
                        // start from a context that is not an activity.
                        intent.addFlags(268435456);

                        String compareValue = NativeDecoder.decode(new byte[]{}, 188);

                        // The last argument comes from comparing two decoded strings and is the
                        // same on every call.
                        boolean result = IntentUtils.startActivity(context, intent, null,
                                TextUtils.equals(StringDecryptor.decode(new byte[]{}, 211), compareValue));
                        // Success and failure go through the same event call with different
                        // labels, so both outcomes are reported.
                        if (result) {
                            String label = NativeDecoder.decode(new byte[]{}, 125);
                            AdEventReporter2.sendErrorEvent(ad, getUrl(DeepLinkOpener.this), label, null);
                        } else {
                            String label = StringDecryptor.decode(new byte[]{}, 222);
                            AdEventReporter2.sendErrorEvent(ad, getUrl(DeepLinkOpener.this), label, null);
                        }

                        // The map holds one fixed key and value each time and is sent with its own
                        // event after the result event.
                        Map<String, Object> params = new HashMap<String, Object>();
                        String paramKey = StringDecryptor.decode(new byte[]{}, 178);
                        String paramValue = StringDecryptor.decode(new byte[]{}, 210);
                        params.put(paramKey, paramValue);
                        String eventName = StringDecryptor.decode(new byte[]{}, 198);
                        AdEventReporter2.sendEventMap(ad, DeepLinkOpener.getUrl(DeepLinkOpener.this), eventName, params);

                        // The async report passes false whether or not the start succeeded.
                        EventReporter.getInstance().reportAsync(ad, getUrl(DeepLinkOpener.this), false);

                    } catch (Throwable e) {
                        Logger2.logError(e);
                    }
                }
            }, (long) delayMs);
        }
    }
}
