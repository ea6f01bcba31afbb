/*
 * A UGeno view that hosts an InteractWebView. createView builds the web view, and applyProperty
 * picks the page address from one template property. render wires the loader's extra map and
 * context into the web view, sets its material type from the data JSON, and then loads the page.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.widget.meta.MaterialMeta;

import java.util.Map;


import org.json.JSONObject;

public class InteractWebComponent extends BaseView {
    /**
     * Taken from the loader on each render and handed to the web view.
     */
    private Map<String, Object> extraMap;
    /**
     * Set by applyProperty, which substitutes a fallback for empty or rejected values. initActions
     * supplies another fallback if the field is still empty at load time.
     */
    private String pageUrl;

    public InteractWebComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    /**
     * Casts view to InteractWebView, so createView must have run first.
     */
    public void initActions() {
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = NativeDecoder.decodeString(new byte[]{}, 65);
        }
        ((InteractWebView) view).loadUrl(pageUrl);
    }

    @Override
    public void render() {
        super.render();
        Map<String, Object> params = (Map<String, Object>) loader.getExtraMap();
        extraMap = params;
        ((InteractWebView) view).setUGenExtraMap(extraMap);
        ((InteractWebView) view).setUGenContext(loader);
        ((InteractWebView) view).setupSettings();
        ((InteractWebView) view).setupClients();
        // The material type defaults to 0 when the field is absent. With no data JSON at all, no
        // material meta is set.
        JSONObject jsonObject = getDataJson();
        if (jsonObject != null) {
            MaterialMeta meta = new MaterialMeta();
            int type = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 92), 0);
            meta.setType(type);
            ((InteractWebView) view).setMaterialMeta(meta);
        }
        // Runs last, so the extra map, context, settings and clients are already on the web view
        // when the page loads.
        initActions();
    }

    @Override
    public void applyProperty(String property, String value) {
        super.applyProperty(property, value);
        if (property.equals(NativeDecoder.decodeString(new byte[]{}, 61))) {
            // A value is accepted only when it is non-empty and starts with the required prefix.
            // Anything else sets the fallback, so a bad value overrides an earlier good one.
            if (TextUtils.isEmpty(value) || !value.startsWith(StringDecryptor.decryptString(new byte[]{}, 151))) {
                pageUrl = NativeDecoder.decodeString(new byte[]{}, 179);
            } else {
                pageUrl = value;
            }
        }
    }

    public InteractWebView applyTransforms() {
        view = new InteractWebView(context);
        return (InteractWebView) view;
    }
}
