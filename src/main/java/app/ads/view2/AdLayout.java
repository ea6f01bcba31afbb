/*
 * A FrameLayout that holds a view binder, a close listener and a root view, which is the layout
 * itself. Only setRootViewBg has a visible effect, painting that background. renderView and
 * closeAd do nothing.
 */
package app.ads.view2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 广告布局
 */
@Deprecated
public class AdLayout extends FrameLayout {

    private ViewBinder viewBinder;
    private CloseListener closeClickListener;
    private View rootView;

    public AdLayout(Context context) {
        super(context, null);
        // The root view is this layout, so setRootViewBg colours this FrameLayout itself.
        rootView = this;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    @Override
    public void onAttachedToWindow() {
        // Only defers to FrameLayout and adds no behaviour.
        super.onAttachedToWindow();
    }

    /**
     * 设置关闭监听器
     * @param closeClickListener 监听器
     */
    @Deprecated
    public void setClickCloseListener(CloseListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /**
     * @param nativeAdData 没有实际作用
     * @param widthDp 布局宽
     * @param heightDp 布局高
     */
    public void renderView(NativeAdData nativeAdData, int widthDp, int heightDp) {
        // 该方法为补充，不进行实现
    }

    public void closeAd() {
        // 该方法为补充，不进行实现
    }

    public void setRootViewBg(int bgColor) {
        // bgColor is a packed ARGB int; for example, 0xFF000000 is opaque black.
        rootView.setBackgroundColor(bgColor);
    }

    public interface CloseListener {
        void onClose();
    }
}
