package com.bytedance.sdk.openadsdk.core.preload;

import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdDetail;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.preload.common.ClickActionUtils;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

public class AdCache {

    // 定义缓存区大小为10
    private static final LruCache<String, AdDetail> cache = new LruCache<>(10);

    /**
     * 将广告详情信息放入缓存。
     * 如果缓存功能未开启，则直接返回。
     *
     * @param adKey  广告的唯一标识符，不能为空
     * @param detail 广告详情信息，需有效且不为空
     */
    public static void putCachedAd(String adKey, AdDetail detail) {
        // 检查缓存功能是否开启，如果未开启，则直接返回
        if (false == SdkContext.getSettings().isCacheEnabled()) {
            return;
        }

        // 检查广告key和详情信息的有效性，如果无效，则直接返回
        if (TextUtils.isEmpty(adKey) || detail == null || !detail.isValid()) {
            return;
        }

        // 将广告详情信息放入缓存
        cache.put(adKey, detail);
    }

    /**
     * 从缓存中获取广告详情信息。
     *
     * @param adKey 广告的唯一标识符
     * @return 广告详情信息，如果缓存功能未开启或广告详情信息无效，则返回null
     */
    public static AdDetail getCachedAd(String adKey) {
        // 检查缓存功能是否开启，如果未开启，则直接返回null
        if (false == SdkContext.getSettings().isCacheEnabled()) {
            return null;
        }

        // 从缓存中获取广告详情信息
        AdDetail detail = cache.get(adKey);

        // 检查广告详情信息是否有效，如果有效，则返回该信息，否则返回null
        if (detail != null && detail.isValid()) {
            return detail;
        }
        return null;
    }

    /**
     * 根据条件缓存广告。
     *
     * @param ad 广告对象，包含广告的相关信息
     */
    public static void cacheAdIfEligible(final AdInfo3 ad) {
        if (!SdkContext.getSettings().isCacheEnabled()) {
            return;
        }

        // 判空
        if (ad == null) {
            return;
        }

        // 获取广告的唯一标识符
        String adKey = "";
        if (ad.getInteractionInfo() != null) {
            adKey = ad.getInteractionInfo().getKey();
        }
        if (TextUtils.isEmpty(adKey)) {
            return;
        }

        // 广告模式不为4时不缓存
        if (ad.getBannerMode() != 4) {
            return;
        }

        // 广告有深度链接URL时不缓存
        if (!TextUtils.isEmpty(ad.getDeepLinkUrl())) {
            return;
        }

        // 交互额外信息类型不为0时不缓存
        if (ad.getInteractionExtra() != null && ad.getInteractionExtra().getAdType() != 0) {
            return;
        }

        // 点击行为不为2时不缓存
        if (ClickActionUtils.getClickAction(ad) != 2) {
            return;
        }

        // 异步执行缓存任务
        final String finalAdKey = adKey;
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 239)) {
            @Override
            public void run() {
                // 缓存广告信息
                SdkContext.getAdLoader().preload(ad, finalAdKey);
            }
        });
    }

}
