/*
 * Decides whether a click on an ad view is accepted by checking, in order, a view tag, a list of
 * view ids and two ad settings. isBlockedView holds the decision, and handle turns a true result
 * into 0 and a false result into 1. isInIdWhitelist does the id lookup and is shared with
 * isPointInsideWhitelistedChild, which walks a view tree to test a screen point against a listed
 * child. A null context falls back to SdkContext.getContext().
 */
package com.bytedance.sdk.openadsdk.core.clickfilter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.List;
import java.util.Map;

/**
 * 点击处理
 */
public class ClickFilter extends BaseClickFilter {
    public ClickFilter() {
    }

    public ClickFilter(AdInfo3 adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
    }

    /**
     * 根据View标签、id白名单及广告配置校验点击的View
     */
    public boolean isBlockedView(View view) {
        // With no view or no ad data, the answer is true, which handle turns into 0.
        if (view == null || adInfo == null) {
            return true;
        }

        // 2097610717 为View上标签的资源id
        String tag = String.valueOf(view.getTag(2097610717));
        // The null check is needed because String.valueOf turns a missing tag into the text
        // "null", which is not empty. A tag equal to the decoded constant defers to
        // clickInfo.isActive(), and any other non-empty tag gives true.
        if (view.getTag(2097610717) != null && !TextUtils.isEmpty(tag)) {
            if (NativeDecoder.decodeString(new byte[]{}, 86).equals(tag)) {
                return clickInfo.isActive();
            } else {
                return true;
            }
        }

        Context ctx = context == null ? SdkContext.getContext() : context;
        if (isInIdWhitelist(view, ctx)) {
            // A listed view gives false only when dual mode is 1 and the click info is not active.
            if (adInfo.getDualMode() != 1 || clickInfo.isActive()) {
                return true;
            } else {
                return false;
            }
        } else {
            // An unlisted view gives false only when the preload count is 1 and the click info is
            // not active. For example, a count of 2 gives true whatever isActive returns.
            return !(adInfo.getPreloadCount() == 1 && !clickInfo.isActive());
        }
    }

    /**
     * view Id白名单校验，白名单为空时填入默认的资源id
     *
     * @return 是否在白名单中
     */
    public boolean isInIdWhitelist(View clickView, Context context) {
        int id = clickView.getId();
        List<Integer> whitelist = clickInfo.getWhitelist();
        // An empty list, but not a null one, gets seven default ids added to it before the lookup.
        // A null list means no view matches.
        if (whitelist != null && whitelist.size() == 0) {
            whitelist.add(Integer.valueOf(2114387836));
            whitelist.add(Integer.valueOf(2114387870));
            whitelist.add(Integer.valueOf(2114387639));
            whitelist.add(Integer.valueOf(2114387472));
            whitelist.add(Integer.valueOf(2114387474));
            whitelist.add(Integer.valueOf(2114387962));
            whitelist.add(Integer.valueOf(2114387631));
        }
        return whitelist != null && whitelist.contains(id);
    }

    /**
     * 点击位置是否落在viewGroup中第一个白名单子View的范围内
     */
    public boolean isPointInsideWhitelistedChild(View viewGroup, Point location) {
        boolean z = false;
        // Searches depth-first, and the first listed child found settles the answer. A listed
        // child that misses the point returns false without checking later siblings. An unlisted
        // child is searched in turn, and only a true result from it ends the loop.
        if (viewGroup instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewGroup;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                Context ctx = context == null ? SdkContext.getContext() : context;
                if (isInIdWhitelist(child, ctx)) {
                    int[] range = new int[2];
                    child.getLocationOnScreen(range);
                    // Bounds include both edges. A child at screen x 100 with width 50 accepts x
                    // from 100 to 150, and x 151 gives false.
                    if (location.x < range[0] || location.x > range[0] + child.getWidth()) {
                        return false;
                    } else if (location.y < range[1] || location.y > range[1] + child.getHeight()) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (isPointInsideWhitelistedChild(child, location)) {
                    return true;
                }
            }
        }
        return z;
    }

    @Override
    public int handle(Map<String, Object> map, AdCallback callback) {
        // targetView comes from the base class.
        if (isBlockedView(targetView))
            return 0;
        else
            return 1;
    }
}
