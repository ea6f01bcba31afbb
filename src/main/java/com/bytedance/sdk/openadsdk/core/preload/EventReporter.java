package com.bytedance.sdk.openadsdk.core.preload;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.fc.bridge.AdDownloadHelper;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 应用未安装时上报 101，已安装时上报 102
 */
public class EventReporter implements AdEventCallback {

    private PreloadConfig config;

    public EventReporter(PreloadConfig config) {
        this.config = config;
    }

    @Override
    public boolean preloadImage(final String tag, final String label, final String packageName, final int id, final String extra, final String rit, final int eventType, final String extraData, final String creativeId) {
        if (!config.isAutoRetry()) {
            return false;
        }
        long delaySeconds = config.getDelaySeconds();
        final TTAdInteractionListener adExtraInteractionListener = AdDownloadHelper.getInteractionListener();
        if (adExtraInteractionListener != null) {
            if (!isWithinFrequencyLimit(24 * 60, config.getMaxRetry())) {
                return false;
            }
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> eventData = new HashMap<>();
                    eventData.put(NativeDecoder.decodeString(new byte[]{}, 55), tag);
                    eventData.put(StringDecryptor.decryptString(new byte[]{}, 12), label);
                    eventData.put(StringDecryptor.decryptString(new byte[]{}, 38), id);
                    eventData.put(StringDecryptor.decryptString(new byte[]{}, 39), packageName);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 18), creativeId);
                        jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 146), extra);
                        jsonObject.putOpt(StringDecryptor.decryptString(new byte[]{}, 210), extraData);
                    } catch (Exception ignored) {
                    }
                    boolean isInstalled = AdUtils2.isAppInstalled(SdkContext.getContext(), packageName);
                    String extJson = Base64Utils.encode(jsonObject.toString());
                    eventData.put(StringDecryptor.decryptString(new byte[]{}, 210), extJson);

                    int eventTag = isInstalled ? 102 : 101;
                    // 已安装上报 102，未安装上报 101
                    adExtraInteractionListener.onAdEvent(eventTag, eventData);
                }
            }, delaySeconds * 1000L);
            return true;
        }
        return false;
    }

    @Override
    public boolean preloadCover(String creativeId, String downloadUrl, String pkg, String fileHash, int id, String extra, String rit) {
        return false;
    }

    /**
     * 判断最近一段时间内触发某一事件的次数是否超过限制。
     * 该方法用于频率控制，限制事件在指定时间窗口内的最大次数。
     *
     * @param timeoutSeconds 时间窗口（分钟）
     * @param maxCount       允许的最大次数
     * @return {@code true} 表示次数在限制内，可以继续操作；
     * {@code false} 表示超过限制或参数无效
     */
    public boolean isWithinFrequencyLimit(long timeoutSeconds, int maxCount) {
        try {
            // 将时间窗口从分钟转换为毫秒
            long timeoutMillis = -1;
            try {
                timeoutMillis = 60L * timeoutSeconds * 1000L;
            } catch (Exception e) {
                Logger2.logWithDetail(NativeDecoder.decodeString(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 146), e.getMessage());
                maxCount = -1;
            }

            // 参数校验：超时或最大次数为负数或零时直接返回 false
            if (timeoutMillis < 0 || maxCount < 0 || timeoutMillis == 0 || maxCount == 0) {
                return false;
            }

            // 加载历史时间戳记录
            String list = loadTimestamps();
            StringBuilder builder = new StringBuilder();
            long currentTime = System.currentTimeMillis();

            // 若历史记录为空，初始化第一条时间戳
            if (TextUtils.isEmpty(list)) {
                builder.append(currentTime);
                // 首次触发，允许继续
                saveTimestamps(builder.toString());
                return true;
            } else {
                // 解析已有的时间戳记录
                String[] split = list.split(StringDecryptor.decryptString(new byte[]{}, 253));
                int len = split.length; // 历史记录条数

                // 若当前记录数少于允许次数，直接添加新时间戳
                if (len < maxCount) {
                    // 解析最后一次时间（当前未使用）
                    long longDate = Long.parseLong(split[len - 1]);

                    // 拼接原有时间戳
                    for (int i = 0; i < len; i++) {
                        builder.append(split[i]).append(StringDecryptor.decryptString(new byte[]{}, 229));
                    }
                    // 添加当前时间戳
                    builder.append(currentTime);
                    saveTimestamps(builder.toString());
                    return true;
                } else {
                    // 记录数超过或等于 maxCount，需判断是否在时间窗口内
                    // 取最近的 maxCount 条时间戳
                    int startIndex = len - maxCount;
                    // 最早一条时间戳
                    long longDate = Long.parseLong(split[startIndex]);

                    // 判断最早一条记录是否超出时间窗口
                    boolean isOverTimeout = (currentTime - Long.valueOf(longDate)) > timeoutMillis;

                    // 重新拼接最近的 maxCount 条时间戳
                    for (int i = startIndex; i < len; i++) {
                        String time = split[i];
                        if (i != startIndex && !TextUtils.isEmpty(time)) {
                            builder.append(time).append(NativeDecoder.decodeString(new byte[]{}, 60));
                        }
                    }
                    // 添加当前时间戳
                    builder.append(currentTime);
                    // 保存新的时间戳列表（仅保留最近 maxCount 条）
                    saveTimestamps(builder.toString());
                    return isOverTimeout;
                }
            }
        } catch (Exception e) {
            // 捕获异常并记录日志
            Logger2.logError(e);
            return false;
        }
    }

    /**
     * 保存时间戳
     */
    public static void saveTimestamps(final String tt) {
        AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 55), tt);
    }

    /**
     * 加载时间戳
     */
    public static String loadTimestamps() {
        String tt = AppConfig.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 247), "");
        return tt;
    }
}
