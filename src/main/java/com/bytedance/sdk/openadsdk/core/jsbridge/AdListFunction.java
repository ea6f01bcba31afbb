/*
 * Returns the registered ad plus up to three feed items to the page. The response nests an outer
 * object, an inner object and two bean objects: one holds a single-element array with the ad's
 * JSON, the other holds the selected feed items. The page size is read from the request.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.Callback;
import com.bytedance.sdk.component.dispatch2.ResultHandler;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListFunction extends ResultHandler<JSONObject, JSONObject> {

    private AdInfo3 adInfo;
    /**
     * Feed candidates in display order; only a prefix of them is ever sent.
     */
    private List<JSONObject> items;

    public AdListFunction(AdInfo3 adInfo, List<JSONObject> list) {
        this.adInfo = adInfo;
        this.items = list;
    }

    public static void register(BridgeSession session, AdInfo3 adInfo, List<JSONObject> list) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 100), new AdListFunction(adInfo, list));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull Callback callback) throws Exception {
        JSONObject rt = new JSONObject();
        int pageSize = -1;
        if (jSONObject != null) {
            // A missing key yields 3, and a negative value is replaced below, while 0 is kept and
            // sends no items.
            pageSize = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 189), 3);
        }
        if (pageSize < 0) {
            pageSize = 3;
        }
        JSONObject adBean = new JSONObject();
        JSONArray adBeanItems = new JSONArray();
        adBeanItems.put(adInfo.toJson());
        adBean.put(StringDecryptor.decryptString(new byte[]{}, 251), adBeanItems);

        rt.put(StringDecryptor.decryptString(new byte[]{}, 51), adBean);

        JSONArray feedItems = new JSONArray();
        if (items != null && items.size() > 0) {
            // The count is the smallest of the page size, the list size and 3; for example, page
            // size 5 with 4 items gives 3, and page size 2 with 4 items gives 2.
            int count = pageSize > items.size() ? items.size() : pageSize;
            count = Math.min(count, 3);// 最多三条
            for (int i = 0; i < count; i++) {
                feedItems.put(i, items.get(i));
            }
        }
        JSONObject feedBean = new JSONObject();
        feedBean.put(NativeDecoder.decodeString(new byte[]{}, 179), feedItems);
        rt.put(NativeDecoder.decodeString(new byte[]{}, 16), feedBean);

        JSONObject ret = new JSONObject();
        ret.put(NativeDecoder.decodeString(new byte[]{}, 208), rt);
        return ret;
    }

}
