// Stand-in for the ad SDK's internal TextBase (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;

public class TextBase {
    public int backgroundColor;
    public Object context;
    public boolean isPresented;
    public Object loader;
    public Object translationYEnabled;
    public Object upColorStateList;
    public Object view;
    public TextBase() {}
    public TextBase(Context context) {}
    public void render() {}
    public void onTouchDown() {}
    public void setBackgroundColor(int i) {}
    public void onTouchUp() {}
    public void applyProperty(String string, String string2) {}
    public void applyColorStateList(Object object) {}
}
