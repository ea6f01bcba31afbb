// Stand-in for the ad SDK's internal DefaultAction (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.cy.action;

import com.bytedance.adsdk.ugeno.event.ActionData.Info;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class DefaultAction extends Action {
    public DefaultAction() { super((com.bytedance.adsdk.ugeno.view.BaseView) null, (java.lang.String) null, (com.bytedance.adsdk.ugeno.event.ActionData.Info) null);}
    public DefaultAction(BaseView baseView, String string, Info info) { super(baseView, string, (com.bytedance.adsdk.ugeno.event.ActionData.Info) null);}
    public void execute() {}
}
