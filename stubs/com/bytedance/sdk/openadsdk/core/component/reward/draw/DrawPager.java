/** Stand-in for an ad SDK internal not in the sources: the pager of a draw reward page; it holds no pages. */
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

public class DrawPager {
    private DrawItemCallback callback;

    public void setCallback(DrawItemCallback callback) { this.callback = callback; }
    public Object getItem(int index) { return null; }
    public void scrollTo(int index) {}

    /** Page changes of the pager. */
    public interface DrawItemCallback {
        void onFirstPageReady();
        void onPageSelected(boolean byUser, int index, boolean empty);
        void onPageUnselected(boolean byUser, int index);
    }
}
