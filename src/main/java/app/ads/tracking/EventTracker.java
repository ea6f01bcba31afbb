/*
 * Declares how event types with string parameters, error, status and position codes, and raw URLs
 * are passed on for reporting.
 */
package app.ads.tracking;

import java.util.Map;

public interface EventTracker {
    /**
     * 发送事件追踪
     *
     * @param eventType 事件类型
     * @param params    参数列表
     */
    void trackEvent(String eventType, Map<String, String> params);

    void reportErrorCode(int code);

    void reportStatusCode(int code);

    void reportPosition(int position);

    void send(String url);
}
