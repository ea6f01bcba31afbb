// Stand-in for the ad SDK's internal JsInterfaceHolder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.webcache;

import com.bytedance.sdk.component.dispatch2.JsMethodCallback;

public class JsInterfaceHolder {
    public JsInterfaceHolder() {}
    public JsInterfaceHolder(JsMethodCallback jsMethodCallback) {}
    public void setCallback(JsMethodCallback jsMethodCallback) {}
    public void setCallback(Object object) {}
}
