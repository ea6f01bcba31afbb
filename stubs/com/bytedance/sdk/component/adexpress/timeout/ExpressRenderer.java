// Stand-in for the ad SDK's internal ExpressRenderer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;
import com.bytedance.sdk.component.adexpress.ClickMeta;

public interface ExpressRenderer {
    View getExpressView();
    int getRenderType();
    void render(RenderCallback renderCallback);
    void onRenderFinished(RenderResult renderResult);
    void onClick(View view, int i, ClickMeta clickMeta);
    void onClickWithSource(View view, int i, ClickMeta clickMeta, int i2);
}
