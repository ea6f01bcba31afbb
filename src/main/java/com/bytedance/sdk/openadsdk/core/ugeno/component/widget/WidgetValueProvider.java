/*
 * Maps a small fixed set of keys to preset strings for an ImageBase widget, and returns an empty
 * string for any other key.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.widget;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;

import app.common.text.StringDecryptor;
import com.bytedance.adsdk.ugeno.widget.imagebase.ImageBase;

public class WidgetValueProvider extends ImageBase {

    public WidgetValueProvider(Context context) {
        super(context);
    }

    @Override
    public String resolveUrl(String str) {
        // 先按hashCode分派，再比较字符串内容
        switch (str.hashCode()) {
            case 3327403:
                if (str.equals(NativeDecoder.decodeString(new byte[]{}, 168))) {
                    return StringDecryptor.decryptString(new byte[]{}, 74);
                }
                return "";
            case 94756344:
                if (str.equals(NativeDecoder.decodeString(new byte[]{}, 241))) {
                    return StringDecryptor.decryptString(new byte[]{}, 105);
                }
                return "";
            case 3015911:
                if (str.equals(StringDecryptor.decryptString(new byte[]{}, 124))) {
                    return NativeDecoder.decodeString(new byte[]{}, 25);
                }
                return "";
            case 104264043:
                if (str.equals(StringDecryptor.decryptString(new byte[]{}, 187))) {
                    return StringDecryptor.decryptString(new byte[]{}, 66);
                }
                return "";
            case -282781070:
                if (str.equals(NativeDecoder.decodeString(new byte[]{}, 241))) {
                    return StringDecryptor.decryptString(new byte[]{}, 122);
                }
                return "";
            // Any key whose hash matches no case resolves to the empty string.
            default:
                return "";
        }
    }

}
