package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.view.View;
import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.sdk.component.widget.meta.MaterialMeta;
import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class InteractWebView extends View {
    public InteractWebView() { super((Context) null); }
    public InteractWebView(Context p0) { super(p0); }
    public void loadUrl(String p0) {}
    public void setUGenExtraMap(Map<String,Object> p0) {}
    public void setUGenContext(Loader p0) {}
    public void setupSettings() {}
    public void setupClients() {}
    public void setMaterialMeta(MaterialMeta p0) {}
}
