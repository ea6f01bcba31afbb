package com.kwad.components.ad.reward.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.text.StringDecryptor;

/**
 * 封装 View 定位和相关计算逻辑。
 */
public final class ViewLocator {

    /**
     * 获取目标 TextView 在屏幕中的 Y 坐标。
     *
     * @param activity 当前页面的 Activity
     * @return 文本框在屏幕中的 Y 坐标，未找到则返回 -1
     */
    public static int locateTextViewY(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return -1;
        }
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            TextView targetTextView = findTargetTextView((ViewGroup) contentView);
            if (targetTextView != null) {
                return getScreenY(targetTextView);
            }
        }

        return -1;
    }

    /**
     * 获取 View 在屏幕中的 Y 坐标。
     *
     * @param view 目标 View
     * @return View 的屏幕 Y 坐标，若 view 为 null 则返回 -1
     */
    @SuppressLint("InternalInsetResource")
    private static int getScreenY(TextView view) {
        if (view == null) {
            return -1;
        }
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        return screenLocation[1];
    }

    /**
     * 使用DFS算法遍历 ViewGroup，寻找符合目标文本框特征的 TextView。
     * 递归遍历视图层次结构，查找特定特征的子视图。
     *
     * @param root 根 ViewGroup
     * @return 目标 TextView，未找到则返回 null
     */
    private static TextView findTargetTextView(ViewGroup root) {
        if (root == null) {
            return null;
        }

        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                TextView found = findTargetTextView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (isTargetTextView(textView)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * 判断 TextView 是否为目标文本框。
     * 通过ContentDescription 字段判断。
     *
     * @param textView 被检查的 TextView
     * @return 如果是目标文本框返回 true，否则 false
     */
    private static boolean isTargetTextView(TextView textView) {
        if (textView != null) {
            CharSequence textViewContentDescription = textView.getContentDescription();
            if (StringDecryptor.decryptString(new byte[]{}, 61).equals(textViewContentDescription)) {
                return true;
            }
        }
        return false;
    }
}
