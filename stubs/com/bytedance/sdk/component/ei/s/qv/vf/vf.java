// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s.qv.vf;

import com.bytedance.sdk.component.ei.vf.s;
import org.json.JSONObject;

public class vf extends s {
    public vf() {}
    public vf(Object object, JSONObject jsonObject) {}
}
