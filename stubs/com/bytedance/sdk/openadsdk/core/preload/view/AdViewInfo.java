// Stand-in for the ad SDK's current ad-view info holder (not in the sources): the attached top view and the
// ad details a view report reads; values stay at their defaults until set.
package com.bytedance.sdk.openadsdk.core.preload.view;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdViewInfo {
    private static WeakReference<View> topView;
    private static int adType;
    private static String pageTitle;
    private static String sourceText;
    private static String adSlotId;
    private static int submitCount;
    private static List<String> clickUrls = new ArrayList<>();
    private static AdInfo3.PrimaryCard primaryCard;
    private static JSONObject extraJson;

    public static synchronized void attachView(View view) { topView = new WeakReference<>(view); }
    public static synchronized void detachView(View view) {
        if (topView != null && topView.get() == view) topView = null;
    }
    public static synchronized View getTopView() { return topView == null ? null : topView.get(); }
    public static int getAdType() { return adType; }
    public static String getPageTitle() { return pageTitle; }
    public static String getSourceText() { return sourceText; }
    public static String getAdSlotId() { return adSlotId; }
    public static int getSubmitCount() { return submitCount; }
    public static List<String> getClickUrls() { return clickUrls; }
    public static AdInfo3.PrimaryCard getPrimaryCard() { return primaryCard; }
    public static JSONObject getExtraJson() { return extraJson; }
}
