package app.lifecycle.loader;

import androidx.lifecycle.LifecycleOwner;

import app.debug.monitor.config.AdConfig;

/**
 * LifecycleLoader 接口
 */
public interface LifecycleLoader {
    /**
     * 检查是否包含指定的模块
     * 
     * @param moduleName 模块名称
     * @return 如果包含该模块返回 true，否则返回 false
     */
    boolean hasModule(String moduleName);
    
    /**
     * 卸载指定的模块
     * 
     * @param context 上下文
     * @param moduleNames 要卸载的模块名称列表（变长参数）
     */
    void unload(android.content.Context context, String... moduleNames);
    
    /**
     * 创建监听器
     * 
     * @param lifecycleOwner LifecycleOwner 实例
     * @param sourceVar 源变量
     * @param listener 事件监听器
     */
    void observe(LifecycleOwner lifecycleOwner, String sourceVar, LoaderEventListener listener);
    
    /**
     * observeAd 场景的监听器创建
     * 
     * @param lifecycleOwner LifecycleOwner 实例
     * @param sourceVar 源变量
     * @param adConfig 广告配置
     * @param adViewProvider 广告视图提供者
     * @param listener 事件监听器
     */
    void trackDetail(LifecycleOwner lifecycleOwner, String sourceVar, 
                   AdConfig adConfig, app.ads.view.AdViewProvider adViewProvider, LoaderEventListener listener);
    
    /**
     * observeConfig 场景的监听器创建
     * 
     * @param lifecycleOwner LifecycleOwner 实例
     * @param sourceVar 源变量
     * @param configData 配置数据
     * @param listener 事件监听器
     */
    void trackResume(LifecycleOwner lifecycleOwner, String sourceVar,
                       AdConfig configData, LoaderEventListener listener);
    
    /**
     * 移除特定的观察者
     */
    void removeObserver(LifecycleOwner lifecycleOwner, String sourceVar, LoaderEventListener listener);
}
