/*
 * Resolves a template expression against JSON data. A source that carries the expected prefix and
 * suffix has its inner key looked up in the template config held by UgenoManager, and that entry's
 * value for the data replaces it. Any other source, null data, a missing config or entry, or an
 * error returns the source unchanged.
 */
package com.bytedance.adsdk.ugeno.template;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 模版解析类，用于解析模版表达式内容
 */
public class TemplateResolver {

    /**
     * 解析模版文本内容
     *
     * @param source 模版原始内容
     * @param data   数据内容
     * @return 实际渲染的数据
     */
    public static String resolveTemplate(String source, JSONObject data) {

        if (TextUtils.isEmpty(source) || data == null) {
            return source;
        }

        try {

            if (!source.startsWith(NativeDecoder.decodeString(new byte[]{}, 122)) || !source.endsWith(StringDecryptor.decryptString(new byte[]{}, 39))) {
                return source;
            }

            TemplateConfig config = UgenoManager.getInstance().getTemplateConfig();
            if (config == null) {
                return source;
            }

            // 去掉两字符前缀和一字符后缀
            TemplateConfig.ConfigEntry entry = config.getEntry(source.substring(2, source.length() - 1));
            if (entry == null) {
                return source;
            }

            // A non-String result throws ClassCastException, which is caught below, so the
            // original source is returned.
            source = (String) entry.resolve(data);

        } catch (Throwable e) {
            Logger2.logError(e);
        }

        return source;
    }

}
