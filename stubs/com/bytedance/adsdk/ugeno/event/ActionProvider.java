// Stand-in for the ad SDK's internal ActionProvider (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.cy.action.Action;
import com.bytedance.adsdk.ugeno.event.ActionData.Info;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ActionProvider {
    public Action create(BaseView baseView, String string, Info info) { return null; }
}
