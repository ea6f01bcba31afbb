// Stand-in for the ad SDK's internal TemplateRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.entry.request;

import com.bytedance.sdk.component.template.callback.EntryListener;
import com.bytedance.sdk.component.template.entry.ConfigEntry;
import java.util.HashMap;
import org.json.JSONObject;

public class TemplateRequest {
    public TemplateRequest() {}
    public TemplateRequest(String string) {}
    public void onEntry(ConfigEntry configEntry) {}
    public TemplateRequest setParams(JSONObject jsonObject) { return null; }
    public TemplateRequest setHeaders(HashMap<String,Object> hashMap) { return null; }
    public TemplateRequest setListener(EntryListener entryListener) { return null; }
    public TemplateRequest build() { return null; }
    public void send() {}
}
