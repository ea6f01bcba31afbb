package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.model.ActivityHost;
import app.network.model2.Consumer;

/**
 * 广告视图提供者接口
 * 负责管理广告视图的创建
 */
public interface AdViewProvider {
    /**
     * 创建广告视图
     * @param context 上下文
     * @param parent 父容器
     * @param activityHost 活动宿主
     * @return 创建的视图
     */
    View createView(Context context, ViewGroup parent, ActivityHost activityHost);

    /**
     * 设置广告视图
     * @param view 视图对象
     */
    void setView(View view);

    /**
     * 获取广告视图
     * @return 视图对象
     */
    View getView();

    /**
     * 显示广告
     * @param parent 父容器
     * @param consumer 结果回调
     */
    void showConsumer(ViewGroup parent, Consumer<Boolean> consumer);


    /**
     * 注册视图
     * @param context 上下文
     * @param parent 父容器
     * @param activityHost 活动宿主
     */
    void registerView(Context context, ViewGroup parent, ActivityHost activityHost);
}
