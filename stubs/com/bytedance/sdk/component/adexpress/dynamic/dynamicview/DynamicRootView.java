// Stand-in for the ad SDK's internal DynamicRootView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import com.bytedance.sdk.component.adexpress.dynamic.base.CacheRequest;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.timeout.ExpressRenderer;
import java.util.Map;

public class DynamicRootView extends View {
    public DynamicRootView() { super((android.content.Context) null);}
    public DynamicRootView(Context context, ThemeStatusBroadcastReceiver themeStatusBroadcastReceiver, boolean b, ExpressListener expressListener, CacheRequest cacheRequest) { super(context);}
    public ExpressListener getRenderRequest() { return null; }
    public void setRenderListener(ExpressRenderer dynamicRenderer) {}
    public void pause() {}
    public void resume() {}
    public void notifyRenderFailure(int i, String string) {}
    public void setBgColor(String string) {}
    public void setBgMaterialCenterCalcColor(Map<Integer,String> map) {}
    public void buildViews(DynamicNode dynamicNode, int i) {}
    public void setSoundMute(boolean b) {}
    /**
     * This overload ignores its argument and does nothing, whereas Android's View.setLayoutParams
     * stores the given params and requests a new layout, so callers passing
     * FrameLayout.LayoutParams get no layout change here.
     */
    public void setLayoutParams(LayoutParams layoutParams) {}
    public int getChildCount() { return 0; }
    public void notifyRenderFailure(int i, Object object) {}
}
