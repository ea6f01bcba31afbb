// Stand-in for the ad SDK's ugeno interaction render base (not in the sources): keeps what its constructor is given.
package com.bytedance.sdk.openadsdk.core.ugeno.interact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;

import org.json.JSONObject;

public class BaseUgenoRender {
    protected Activity context;
    protected ViewGroup container;
    protected PageStayReporter reporter;
    protected AdInfo3 adMeta;
    protected String adTag;
    protected String clickScene;
    protected int level;
    protected ProcessFlags processFlags;
    protected UgenoExpressLoader expressLoader;

    public BaseUgenoRender(Activity context, ViewGroup container, PageStayReporter reporter, AdInfo3 adMeta, String adTag, int level, ProcessFlags processFlags) {
        this.context = context;
        this.container = container;
        this.reporter = reporter;
        this.adMeta = adMeta;
        this.adTag = adTag;
        this.level = level;
        this.processFlags = processFlags;
        this.expressLoader = new UgenoExpressLoader(context, reporter, adTag, level);
    }

    public void onDestroy() {
    }

    public void onPrepareData(JSONObject data) {
    }

    public void onViewCreated(BaseView<View> rootView) {
    }
}
