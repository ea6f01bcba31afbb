package com.bytedance.sdk.openadsdk.core.ugeno.template;

import android.app.Activity;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class TemplateConfig extends Activity {
    public void setTitle(String p0) {}
    public void setUrl(String p0) {}
}
