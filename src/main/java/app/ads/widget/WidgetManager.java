package app.ads.widget;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.auth.model.ChannelMessage;
import app.network.model2.ApiResponse;
import app.network.model2.Consumer;

/**
 * Widget相关功能统一管理接口
 * 提供Widget加载、消息处理、UI展示等功能
 */
public interface WidgetManager {

    // === Widget数据管理 ===

    /**
     * 加载Widget数据
     * @param callback 回调函数，返回widget列表
     */
    void requestAuthCode(Consumer<ApiResponse<List<Object>>> callback);

    /**
     * 按类型加载Widget数据
     * @param typeOrUnitId 类型
     * @param callback 回调函数，返回widget列表
     */
    void loadWidgetsByType(int typeOrUnitId, Consumer<ApiResponse<List<Object>>> callback);

    /**
     * 加载Widget的channel消息信息
     * @param busineId 业务ID
     * @param callback 回调函数，返回消息列表
     */
    void fetchItems(int busineId, Consumer<ApiResponse<List<ChannelMessage>>> callback);

    /**
     * 加载广告信息
     * @param callback 回调函数
     */
    void fetchAdInfo(Consumer<Boolean> callback);

    // === Widget UI管理 ===

    /**
     * 创建标签Fragment实例
     * @param widgetId Widget ID
     * @param busineId 业务ID
     * @return Fragment实例
     */
    Fragment newFragmentFor(int widgetId, String busineId);

    /**
     * 创建指定类型的标签Fragment
     * @param tabId 标签ID
     * @param tabName 标签名称
     * @return Fragment实例
     */
    Fragment createWidgetFragment(String tabId, String tabName);

    /**
     * 发送消息
     * @param message 消息对象
     * @param busineId 业务ID
     * @param callback 回调函数
     */
    void sendMessage(ChannelMessage message, int busineId, Consumer<ApiResponse<List<Object>>> callback);

    // === 状态查询 ===

    /**
     * 检查Widget是否就绪
     */
    boolean hasPendingRequest();

    /**
     * 检查是否支持旧版Widget
     */
    @kotlin.Deprecated(message = "please custom app widget")
    boolean isEnabled();

    /**
     * 检查是否支持应用Widget
     */
    @kotlin.Deprecated(message = "please custom app widget")
    boolean isAppWidgetSupported();
}
