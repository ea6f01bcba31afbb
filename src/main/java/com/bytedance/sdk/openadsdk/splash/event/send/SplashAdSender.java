/*
 * Packs splash ad events into SparseArrays and hands each one to a Function handler. The model
 * goes under key 0, the close type under key 1, the event code under -99999987 and Void.class
 * under -99999985. SplashAdCallback reads this same layout, and every handler result is discarded.
 */
package com.bytedance.sdk.openadsdk.splash.event.send;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel;

import java.util.function.Function;

import app.bridge.proto.value.builder.impl.AdInfo2;

/**
 * 开屏广告事件发送器
 */
public class SplashAdSender {
    /**
     * After construction this field is never null, because a null argument is replaced by
     * AdInfo2.DEFAULT_HANDLER.
     */
    private final Function<SparseArray<Object>, Object> handler;

    public SplashAdSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : AdInfo2.DEFAULT_HANDLER; // 默认处理函数
    }

    // 回调：广告显示事件
    public void sendAdShow(SplashAdModel model) {
        // The capacity matches the three entries; SparseArray keeps its keys sorted, so the order
        // of the put calls does not matter.
        SparseArray<Object> args = new SparseArray<>(3);
        args.put(0, model);
        args.put(-99999987, 111101);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }

    // 回调：广告点击事件
    public void sendAdClick(SplashAdModel model) {
        SparseArray<Object> args = new SparseArray<>(3);
        args.put(0, model);
        args.put(-99999987, 111102);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }

    // 回调：广告关闭事件
    public void sendAdClose(SplashAdModel model, int ctype) {
        // The capacity is four because the close event adds the int under key 1 that the receiver
        // passes on as the close type.
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, model);
        args.put(1, ctype);
        args.put(-99999987, 111103);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }
}
