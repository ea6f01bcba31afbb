// Stand-in for the ad SDK's internal RenderListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;
import com.bytedance.sdk.component.adexpress.ClickInfo;

public interface RenderListener {
    default void onClick(View view, int i, ClickInfo clickInfo) {}
    default void onClickWithIndex(View view, int i, ClickInfo clickInfo, int i2) {}
    default void onRenderSuccess(View view, RenderInfo renderInfo) {}
    default void onRenderFail(int i, String string) {}
}
