// Stand-in for an ad SDK internal not in the sources: one item of an ugeno list component (its data).
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import org.json.JSONObject;

public class ComponentItem {
    private JSONObject data;

    public ComponentItem() {}

    public ComponentItem(JSONObject data, int typeId) {
        this.data = data;
        this.typeId = typeId;
    }

    public JSONObject getData() { return data; }
    public void setData(JSONObject v) { data = v; }
    private int typeId;
    public int getTypeId() { return typeId; }
    public void setTypeId(int v) { typeId = v; }
}
