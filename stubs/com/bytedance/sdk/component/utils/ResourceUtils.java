// Stand-in for the ad SDK's internal ResourceUtils (not in the sources): the SDK's resources looked up by name in
// the host app's package.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    private static int id(Context context, String name, String type) {
        return context == null || name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResId(Context context, String name) {
        return id(context, name, "string");
    }

    public static String getString(Context context, String name) {
        int id = getStringResId(context, name);
        return id == 0 ? null : context.getString(id);
    }

    public static String getStringRes(Context context, String name) {
        return getString(context, name);
    }

    public static String getResourceString(Context context, String name) {
        return getString(context, name);
    }

    public static Drawable getDrawable(Context context, String name) {
        int id = id(context, name, "drawable");
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    public static int getColor(Context context, String name) {
        int id = id(context, name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id, context.getTheme());
    }

    public static void loadImage(Context context, String name, View view) {
        Drawable drawable = getDrawable(context, name);
        if (drawable == null || view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
