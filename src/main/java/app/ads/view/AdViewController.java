/*
 * Extends AdViewProvider with closing an ad, showing it through a WebHost and inflating a view for
 * an AdButtonType. The overridden methods are redeclared with unchanged signatures, so one
 * implementation satisfies both interfaces.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.model.ActivityHost;
import ad.overlay.container.WebHost;
import app.ads.view2.AdButtonType;
import app.network.model2.Consumer;

/**
 * 广告视图控制器接口
 * 继承自AdViewProvider，提供更完整的广告视图控制功能
 */
public interface AdViewController extends AdViewProvider {
    /**
     * 关闭广告
     */
    void closeAd();

    @Override
    View createView(Context context, ViewGroup parent, ActivityHost activityHost);

    @Override
    View getView();

    /**
     * 显示广告
     * @param webHost 宿主
     */
    void showAd(WebHost webHost);

    /**
     * 膨胀广告视图
     * @param context 上下文
     * @param adButtonType 按钮类型
     * @return 广告视图
     */
    View inflateAdView(Context context, AdButtonType adButtonType);

    @Override
    void registerView(Context context, ViewGroup parent, ActivityHost activityHost);

    @Override
    void setView(View view);

    /**
     * The outcome is delivered through the Boolean consumer rather than returned.
     */
    @Override
    void showConsumer(ViewGroup parent, Consumer<Boolean> consumer);
}
