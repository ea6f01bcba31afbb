// Stand-in for the ad SDK's internal Renderer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.component.adexpress.ClickInfo;

public interface Renderer {
    View getContentView();
    void loadContent(RenderCallback renderCallback);
    void onMaterialReady(RenderResult renderResult);
    void onDispatchClick(View view, int i, ClickInfo clickInfo);
    void onDispatchClickIndexed(View view, int i, ClickInfo clickInfo, int i2);
    void onActivityDestroyed(Activity activity);
    int getTemplateType();
    void notifyError(int i, int i2);
}
