// Stand-in for the ad SDK's internal ei (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf;

import com.bytedance.sdk.component.ei.vf.vf.x;
import java.util.List;
import org.json.JSONObject;

public class ei {
    public int b() { return 0; }
    public JSONObject vf(List<s> list, boolean b) { return null; }
    public byte[] vf(JSONObject jsonObject, int i) { return null; }
    public JSONObject vf(JSONObject jsonObject) { return null; }
    public x cy() { return null; }
    public byte[] s(JSONObject jsonObject, int i) { return null; }
    public boolean vf() { return false; }
    public JSONObject v() { return null; }
    public Object uv() { return null; }
    public Object x() { return null; }
    public Object s() { return null; }
}
